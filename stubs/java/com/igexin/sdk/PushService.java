/* Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves here:
   written from this app's calls only; a plain local stand-in, no push server. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

/**
 * On start, hands the registered GTIntentService this install's client id (32 hex chars, made
 * once and kept in SharedPreferences).
 */
public class PushService extends Service {
    private static final String KEY_CID = "cid";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences sp = getSharedPreferences(PushManager.PREFS, Context.MODE_PRIVATE);
        String cid = sp.getString(KEY_CID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CID, cid).apply();
        }
        PushManager.startIntentService(this, GTIntentService.EXTRA_CID, cid);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
