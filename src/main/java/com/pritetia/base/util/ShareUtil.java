/*
 * Builds a plain-text share from the MyShare JSON stored under Constants.SP_SHARE and opens the
 * system chooser, titled with the app name.
 */
package com.pritetia.base.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pritetia.base.R;
import com.pritetia.base.app.Constants;
import com.pritetia.base.entity.MyShare;

/**
 * 分享
 */
public class ShareUtil {

    /**
     * Shares the stored share text and link through the system share sheet; nothing stored yet
     * gives a short toast.
     */
    public static void mobSDKShare(Activity activity) {
        String json = SPUtils.getInstance().getString(Constants.SP_SHARE);
        // Empty text is skipped before parsing, and bad JSON comes back from jsonToBean as null,
        // so both cases reach the toast branch.
        MyShare share = TextUtils.isEmpty(json) ? null : JsonUtil.jsonToBean(json, MyShare.class);
        if (share == null) {
            ToastUtil.shortShow("分享内容加载中");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Title and link are joined by one space; a missing field shows as the text "null".
        intent.putExtra(Intent.EXTRA_TEXT, share.getFxTitle() + " " + share.getFxUrl());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }
}
