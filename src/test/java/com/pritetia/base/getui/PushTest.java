/*
 * Drives the push SDK's services by hand under Robolectric. The app starts DemoPushService, whose
 * start queues a DemoIntentService intent carrying a client id, and deliver runs such an intent at
 * once through onHandleIntent. The first test checks that the first id is saved, is kept against
 * later ones, and reaches the backend with a phone login. The second sends raw pass-through
 * payloads and counts the notifications they raise.
 */
package com.pritetia.base.getui;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.pritetia.base.AppTestBase;
import com.pritetia.base.R;
import com.pritetia.base.app.Constants;
import com.pritetia.base.ui.LoginActivity;
import com.pritetia.base.util.SPUtils;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The push SDK's client id and pass-through messages. */
public class PushTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstClientIdIsStoredAndSentWithLogin() {
        // The app has already started the push service, so its intent is the first one queued.
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(DemoPushService.class.getName(), push.getComponent().getClassName());
        Robolectric.buildService(DemoPushService.class, push).create().startCommand(0, 1);
        // Running that service queued the DemoIntentService intent that carries the client id.
        deliver(shadowOf(app).getNextStartedService());
        String clientId = SPUtils.getInstance().getString(Constants.SP_GETUI_CLIENTID);
        assertEquals(32, clientId.length());
        // A later id does not replace the first.
        deliver(new Intent().putExtra("cid", "another"));
        assertEquals(clientId, SPUtils.getInstance().getString(Constants.SP_GETUI_CLIENTID));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000003");
        // Requesting a code makes the backend record one for this phone, which the next wait polls
        // for.
        click(login.findViewById(R.id.tv_verfiy));
        waitUntil(() -> BACKEND.smsCode("13800000003") != null);
        ((EditText) login.findViewById(R.id.edt_yzm)).setText(BACKEND.smsCode("13800000003"));
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        // The backend record of the user now signed in must hold the id stored before login.
        assertEquals(clientId, BACKEND.user(SPUtils.getInstance().getString(Constants.SP_CUSTOMID)).clientId);
    }

    @Test
    public void onlyMessagesWithDataNotify() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        send("{\"title\":\"t\",\"content\":\"c\"}");
        send("not json");
        // A payload without a data field, or one that is not JSON, raises no notification.
        assertEquals(0, shadowOf(manager).size());
        send("{\"title\":\"新消息\",\"content\":\"金币到账\",\"data\":\"1\"}");
        assertEquals(1, shadowOf(manager).size());
        assertEquals("新消息", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
    }

    private void send(String json) {
        PushManager.getInstance().sendMessage(app, json.getBytes(StandardCharsets.UTF_8));
        Intent intent;
        // Other queued service intents are read and dropped until one for DemoIntentService turns
        // up.
        while ((intent = shadowOf(app).getNextStartedService()) != null
                && !intent.getComponent().getClassName().equals(DemoIntentService.class.getName())) {
            // skips the push service that App started
        }
        deliver(intent);
    }

    private static void deliver(Intent intent) {
        // onHandleIntent is called directly on the created service, so the work runs now on the
        // test thread rather than on a worker thread.
        Robolectric.buildIntentService(DemoIntentService.class, intent).create().get().onHandleIntent(intent);
    }
}
