/* Stand-in for TakePhoto (org.devio.takephoto), which no registry serves here:
   written from this app's calls only. */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the system camera or gallery and turns the result into a file path. Compression and
 * options are accepted but ignored: the original file is always reported.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_CAPTURE = 1001;
    public static final int REQUEST_GALLERY = 1002;
    private static final String KEY_URI = "takephoto.captureUri";
    private final Activity activity;
    private final TakeResultListener listener;
    /** Where the camera was asked to write; kept across recreation through the Bundle. */
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri),
                REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(null, "no app can handle " + intent.getAction());
        }
    }

    /**
     * The body is empty here, so images are never compressed. The library compresses each picked
     * image to the given config.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    /**
     * The options are ignored here. The library applies them, for example picking through its own
     * gallery.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(KEY_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_URI, captureUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        Uri uri = requestCode == REQUEST_CAPTURE ? captureUri : data == null ? null : data.getData();
        String path = resultCode == Activity.RESULT_OK ? toPath(uri) : null;
        // Only the original path is filled in, whereas the library's TImage can also carry a
        // compressed path.
        TResult result = new TResult(new TImage(path));
        if (path == null) {
            listener.takeFail(result, resultCode == Activity.RESULT_OK ? "no image " + uri : "result " + resultCode);
        } else {
            listener.takeSuccess(result);
        }
    }

    /** A file: uri gives its path; a content: uri is copied into the cache dir. Null when unusable. */
    private String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        File out = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return out.getPath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
