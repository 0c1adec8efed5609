/*
 * Shows a short toast through the Application context, so it works without an activity once
 * App.onCreate has run.
 */
package com.pritetia.base.util;

import android.widget.Toast;

import com.pritetia.base.app.App;

/**
 * Toast 工具
 */
public class ToastUtil {

    public static void shortShow(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
