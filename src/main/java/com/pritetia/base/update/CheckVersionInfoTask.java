/*
 * Runs a one-shot update check as soon as it is constructed. It parses the server's version string
 * and reads the installed versionCode; if the server's number is greater, it shows an XPopup
 * dialog whose update action opens MyShare's url in the browser. It returns no result and has no
 * callback, and any input it cannot use ends the check silently.
 */
package com.pritetia.base.update;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.lxj.xpopup.XPopup;
import com.pritetia.base.entity.MyShare;
import com.pritetia.base.ui.PopUpdateVersion;
import com.pritetia.base.util.MyUtil;

/**
 * Compares the server's version number (MyShare.hao) with the installed versionCode and, when
 * the server's is higher, offers the update. The check runs in the constructor.
 */
public class CheckVersionInfoTask {

    private final Activity mActivity;
    private final MyShare mShare;

    /**
     * Construct this on the UI thread with a live activity, because the constructor may show a
     * popup straight away.
     */
    public CheckVersionInfoTask(Activity activity, MyShare share) {
        this.mActivity = activity;
        this.mShare = share;
        check();
    }

    private void check() {
        if (mShare == null || mShare.getHao() == null) return;
        int serverVersion;
        int localVersion;
        try {
            // trim lets " 12 " parse as 12, while a value like "1.2.0" throws and ends the check.
            serverVersion = Integer.parseInt(mShare.getHao().trim());
            localVersion = mActivity.getPackageManager()
                    .getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (NumberFormatException | PackageManager.NameNotFoundException e) {
            // A number that does not parse or a missing package means no update.
            return;
        }
        // Strictly greater: equal numbers, e.g. server 12 and installed 12, show nothing, and a
        // lower server number is ignored too.
        if (serverVersion > localVersion) {
            new XPopup.Builder(mActivity).asCustom(new PopUpdateVersion(mActivity, new PopUpdateVersion.IPopUpdate() {
                @Override
                public void update() {
                    // The download page opens in the browser.
                    MyUtil.skipBrowser(mActivity, mShare.getUrl());
                }
            })).show();
        }
    }
}
