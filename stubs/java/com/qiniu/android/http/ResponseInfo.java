/* Stand-in for the Qiniu Android SDK (com.qiniu.android), which no registry serves here:
   written from this app's calls only. Uploads go to <backend.url>upload. */
package com.qiniu.android.http;

/**
 * The outcome of one upload: the HTTP status (negative when no answer came) and an error text.
 */
public class ResponseInfo {
    public static final int NETWORK_ERROR = -1;
    public static final int CANCELLED = -2;
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        // Unlike Qiniu's isOK, no server request id is needed here.
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status=" + statusCode + ", error=" + error + "}";
    }
}
