/*
 * Logs under one fixed tag; String.valueOf turns a null message into "null" instead of failing.
 */
package com.pritetia.base.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "pritetia";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void wtf(String msg) {
        Log.wtf(TAG, String.valueOf(msg));
    }
}
