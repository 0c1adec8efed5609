/* Stand-in for the Qiniu Android SDK (com.qiniu.android), which no registry serves here:
   written from this app's calls only. Uploads go to <backend.url>upload. */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Called on the main thread when an upload ends; response is null unless info.isOK().
 */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
