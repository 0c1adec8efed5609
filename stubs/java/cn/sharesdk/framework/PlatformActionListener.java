/* Stand-in for ShareSDK (cn.sharesdk) WeChat sign-in, which no registry serves here:
   written from this app's calls only; a plain stand-in, the user comes from Platform.setTestUser. */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Results of a platform action, on the main thread.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
