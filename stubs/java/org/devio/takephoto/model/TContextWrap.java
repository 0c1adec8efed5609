/* Stand-in for TakePhoto (org.devio.takephoto), which no registry serves here:
   written from this app's calls only. */
package org.devio.takephoto.model;

import android.app.Activity;

/**
 * Wraps the activity that asks for permissions.
 */
public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
