/* Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves here:
   written from this app's calls only; a plain local stand-in, no push server. */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives push events: a "cid" extra goes to onReceiveClientId, a "payload" extra (byte[]) to
 * onReceiveMessageData.
 */
public abstract class GTIntentService extends IntentService {
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_PAYLOAD = "payload";

    public GTIntentService() {
        super("GTIntentService");
    }

    /** Public so tests can dispatch an intent synchronously. */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String cid = intent.getStringExtra(EXTRA_CID);
        if (cid != null) {
            onReceiveClientId(this, cid);
        }
        byte[] payload = intent.getByteArrayExtra(EXTRA_PAYLOAD);
        if (payload != null) {
            onReceiveMessageData(this, new GTTransmitMessage(payload));
        }
    }

    /**
     * This stub never calls this method, the online-state and command-result callbacks, or either
     * notification callback; the Getui SDK does deliver these events.
     */
    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
