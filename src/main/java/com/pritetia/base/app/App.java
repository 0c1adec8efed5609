/*
 * Application subclass that publishes itself through a static getter in onCreate, starts the
 * sharing and push SDKs, and keeps a list of open activities that callers add to and remove from.
 * getInstance is null until onCreate has run, so helpers that read it, such as ToastUtil and
 * SPUtils, must only be used after startup.
 */
package com.pritetia.base.app;

import android.app.Activity;
import android.app.Application;

import cn.sharesdk.framework.ShareSDK;

import com.igexin.sdk.PushManager;
import com.pritetia.base.getui.DemoIntentService;
import com.pritetia.base.getui.DemoPushService;

import java.util.ArrayList;
import java.util.List;

/**
 * Application: keeps the instance and the open activities, starts sharing and push.
 */
public class App extends Application {

    private static App instance;
    /**
     * Holds each activity at most once, because addActivity ignores one that is already in the
     * list.
     */
    private List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ShareSDK.initSDK(this);
        // 个推
        PushManager.getInstance().initialize(this, DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
