/* Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves here:
   written from this app's calls only; a plain local stand-in, no push server. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the push service and remembers the app's GTIntentService (in SharedPreferences, so a
 * started PushService finds it).
 */
public class PushManager {
    static final String PREFS = "igexin_standin";
    static final String KEY_SERVICE = "intentService";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_SERVICE, intentService.getName()).apply();
    }

    /** Test hook: delivers a pass-through message to the registered GTIntentService. */
    public boolean sendMessage(Context context, byte[] payload) {
        return startIntentService(context, GTIntentService.EXTRA_PAYLOAD, payload);
    }

    static boolean startIntentService(Context context, String extra, Object value) {
        String cls = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SERVICE, null);
        if (cls == null) {
            return false;
        }
        Intent i = new Intent().setClassName(context, cls);
        if (value instanceof byte[]) {
            i.putExtra(extra, (byte[]) value);
        } else {
            i.putExtra(extra, (String) value);
        }
        context.startService(i);
        return true;
    }
}
