/* Stand-in for ShareSDK (cn.sharesdk) WeChat sign-in, which no registry serves here:
   written from this app's calls only; a plain stand-in, the user comes from Platform.setTestUser. */
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the application context and one Platform per name.
 */
public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static Context context;

    public static void initSDK(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    static Context getContext() {
        return context;
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            p = Wechat.NAME.equals(name) ? new Wechat() : new Platform();
            PLATFORMS.put(name, p);
        }
        return p;
    }

    /** The stand-in shows no UI of its own, so the activity is not needed. */
    public static void setActivity(Activity activity) {
    }
}
