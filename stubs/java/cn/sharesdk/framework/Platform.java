/* Stand-in for ShareSDK (cn.sharesdk) WeChat sign-in, which no registry serves here:
   written from this app's calls only; a plain stand-in, the user comes from Platform.setTestUser. */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A sign-in platform. showUser reports the user set by setTestUser, or an error when none is set.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private static String testOpenid;
    private static String testNickname;
    private static String testHeadimgurl;
    private PlatformActionListener listener;
    private boolean authValid;

    protected Platform() {
    }

    /** Test hook: the user the next showUser reports; a null openid means sign-in fails. */
    public static void setTestUser(String openid, String nickname, String headimgurl) {
        testOpenid = openid;
        testNickname = nickname;
        testHeadimgurl = headimgurl;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    /**
     * Empty in this stub; in ShareSDK, passing true turns off authorization through the WeChat
     * client (SSO).
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** True when the WeChat app (com.tencent.mm) is installed. */
    public boolean isClientValid() {
        Context c = ShareSDK.getContext();
        if (c == null) {
            return false;
        }
        try {
            c.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return authValid;
    }

    /**
     * The account argument is ignored and no WeChat authorization takes place, unlike ShareSDK;
     * the reported map holds only the openid, nickname and headimgurl set by setTestUser.
     */
    public void showUser(String account) {
        final String openid = testOpenid;
        final HashMap<String, Object> res = new HashMap<>();
        res.put("openid", openid);
        res.put("nickname", testNickname);
        res.put("headimgurl", testHeadimgurl);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (openid == null) {
                if (listener != null) {
                    listener.onError(this, ACTION_USER_INFOR, new Throwable("no signed-in user"));
                }
                return;
            }
            authValid = true;
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, res);
            }
        });
    }
}
