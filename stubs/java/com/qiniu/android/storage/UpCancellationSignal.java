/* Stand-in for the Qiniu Android SDK (com.qiniu.android), which no registry serves here:
   written from this app's calls only. Uploads go to <backend.url>upload. */
package com.qiniu.android.storage;

/**
 * Asked before the upload starts; true cancels it.
 */
public interface UpCancellationSignal {
    boolean isCancelled();
}
