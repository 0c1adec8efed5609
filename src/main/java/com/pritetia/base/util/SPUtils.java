/*
 * Singleton over one SharedPreferences file named after the package, the same name the platform's
 * default preferences use, and bound to the current Application from App.getInstance. Reads fall
 * back to defaults. Writes go through apply, so later reads see them at once while the disk write
 * happens in the background.
 */
package com.pritetia.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritetia.base.app.App;

/**
 * SharedPreferences 工具, over the app's default-named file.
 */
public class SPUtils {

    private static SPUtils instance;
    private final Context context;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Made again when the Application changes (a new one per test run).
     */
    public static synchronized SPUtils getInstance() {
        // The identity comparison rebuilds the instance whenever App.getInstance returns a
        // different object. It needs App.onCreate to have run first.
        if (instance == null || instance.context != App.getInstance()) {
            instance = new SPUtils(App.getInstance());
        }
        return instance;
    }

    /**
     * Gives "" when the key is unset.
     */
    public String getString(String key) {
        // Because of this default, a caller cannot tell an unset key from one stored as an empty
        // string.
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
