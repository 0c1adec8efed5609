/* Stand-in for the Qiniu Android SDK (com.qiniu.android), which no registry serves here:
   written from this app's calls only. Uploads go to <backend.url>upload. */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts a file as multipart/form-data (token, key, extra params, file) on a background thread and
 * reports the answer on the main thread.
 */
public class UploadManager {
    private static final String BOUNDARY = "----QiniuStandInBoundary7d4a6f";
    private final Handler main = new Handler(Looper.getMainLooper());

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject res = null;
            // The cancel signal is asked only once, before any bytes are sent; Qiniu's SDK also
            // polls it while the upload runs.
            if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                info = new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user");
            } else {
                try {
                    HttpURLConnection c = post(file, key, token, options);
                    int code = c.getResponseCode();
                    String body = read(code < 400 ? c.getInputStream() : c.getErrorStream());
                    c.disconnect();
                    if (code == 200) {
                        res = new JSONObject(body);
                        info = new ResponseInfo(code, null);
                    } else {
                        info = new ResponseInfo(code, body.startsWith("{") ? new JSONObject(body).optString("error", body) : body);
                    }
                } catch (Exception e) {
                    res = null;
                    info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, e.toString());
                }
            }
            final ResponseInfo fInfo = info;
            final JSONObject fRes = res;
            // When the server's answer has a "key" field, that key is reported instead of the one
            // passed in; Qiniu's SDK passes the caller's key to complete.
            final String fKey = res != null ? res.optString("key", key) : key;
            main.post(() -> {
                if (fInfo.isOK() && options != null && options.progressHandler != null) {
                    // Progress is reported only once, as 1.0 after a successful upload; Qiniu's
                    // SDK sends intermediate values while the file is written.
                    options.progressHandler.progress(fKey, 1.0);
                }
                handler.complete(fKey, fInfo, fRes);
            });
        }, "qiniu-upload").start();
    }

    private static HttpURLConnection post(File file, String key, String token, UploadOptions options) throws IOException {
        URL url = new URL(System.getProperty("backend.url", "http://127.0.0.1:8080/") + "upload");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try (DataOutputStream out = new DataOutputStream(c.getOutputStream());
             InputStream in = new FileInputStream(file)) {
            field(out, "token", token);
            if (key != null) {
                field(out, "key", key);
            }
            if (options != null && options.params != null) {
                for (Map.Entry<String, String> e : options.params.entrySet()) {
                    field(out, e.getKey(), e.getValue());
                }
            }
            String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + mime + "\r\n\r\n").getBytes("UTF-8"));
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        }
        return c;
    }

    private static void field(DataOutputStream out, String name, String value) throws IOException {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n").getBytes("UTF-8"));
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream is = in) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) > 0; ) {
                bos.write(buf, 0, n);
            }
            return bos.toString("UTF-8");
        }
    }
}
