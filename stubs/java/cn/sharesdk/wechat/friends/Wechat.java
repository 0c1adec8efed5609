/* Stand-in for ShareSDK (cn.sharesdk) WeChat sign-in, which no registry serves here:
   written from this app's calls only; a plain stand-in, the user comes from Platform.setTestUser. */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * The WeChat platform.
 */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";
}
