/*
 * Static helpers that open a link in the browser, set up a WebView for in-app pages, and post a
 * notification for a push message. The notification helper keeps a counter shared by all calls, so
 * each message gets its own id and request code. On Android 8 and above it registers its channel
 * before posting.
 */
package com.pritetia.base.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritetia.base.R;
import com.pritetia.base.entity.NotiMessage;

/**
 * 杂项工具
 */
public class MyUtil {

    private static final String CHANNEL_ID = "push";
    /**
     * Raised before each use, so the first notification gets id 1. It starts again from 0 when the
     * process restarts, so ids repeat across runs.
     */
    private static int notificationId = 0;

    /**
     * Opens the url in the system browser.
     */
    public static void skipBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Enables JavaScript and DOM storage and keeps links inside the WebView. The chrome client is
     * left alone (ProgressWebView sets its own). Returns the same WebView.
     */
    public static WebView setWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Replacing the client makes links tapped in the page load in this same WebView instead of
        // leaving for the browser.
        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the url was handled here, so it does not also
                // load it itself.
                return true;
            }
        });
        return webView;
    }

    /**
     * Posts a notification for a push message; tapping it opens the app.
     */
    public static void showLocalNotification(Context context, NotiMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not duplicate it, so this can
            // run before every notification.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        String title = TextUtils.isEmpty(message.getTitle())
                ? context.getString(R.string.app_name) : message.getTitle();
        // Used as both the notification id and the PendingIntent request code. Distinct request
        // codes keep FLAG_UPDATE_CURRENT from rewriting an earlier notification's intent.
        int id = ++notificationId;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message.getContent())
                .setAutoCancel(true);
        // Null when the package has no launcher activity; the notification is then posted without
        // a tap action.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Notification notification = builder.build();
        manager.notify(id, notification);
    }
}
