/*
 * Reports whether the device has a connected active network, using the Application context from
 * App.getInstance.
 */
package com.pritetia.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pritetia.base.app.App;

/**
 * 系统工具
 */
public class SystemUtil {

    /**
     * Whether there is an active, connected network.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Null info means there is no default network at all; isConnected then rules out a network
        // that is still connecting.
        return info != null && info.isConnected();
    }
}
