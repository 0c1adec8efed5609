/* Stand-in for the Qiniu Android SDK (com.qiniu.android), which no registry serves here:
   written from this app's calls only. Uploads go to <backend.url>upload. */
package com.qiniu.android.storage;

/**
 * Upload progress, percent from 0 to 1.
 */
public interface UpProgressHandler {
    void progress(String key, double percent);
}
