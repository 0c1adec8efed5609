/* Stand-in for TakePhoto (org.devio.takephoto), which no registry serves here:
   written from this app's calls only. */
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

/**
 * Picks one photo from the camera or the gallery and reports it to a TakeResultListener.
 */
public interface TakePhoto {
    void onPickFromCapture(Uri outPutUri);

    void onPickFromGallery();

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
