/*
 * Login screen that offers WeChat sign-in through ShareSDK or a switch to mobile login. On start
 * it fetches share content and stores it as JSON. If a custom id is already stored, it goes
 * straight to the main screen. WeChat authorization reports back through MyListener. When user
 * info arrives, the openid, nickname and avatar URL are sent with a stored client id to the login
 * API, and the returned custom id is saved before the main screen opens.
 */
package com.pritetia.base.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.pritetia.base.R;
import com.pritetia.base.api.Api;
import com.pritetia.base.app.BaseActivity;
import com.pritetia.base.app.Constants;
import com.pritetia.base.entity.CustomId;
import com.pritetia.base.entity.MyShare;
import com.pritetia.base.network.ZyCallBack;
import com.pritetia.base.util.JsonUtil;
import com.pritetia.base.util.LogUtil;
import com.pritetia.base.util.SPUtils;
import com.pritetia.base.util.ToastUtil;
import com.pritetia.mylibary.router.Router;

import java.util.HashMap;
import java.util.Map;

public class WechatLoginActivity extends BaseActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wechat_login;
    }

    @Override
    protected void initData2() {
        initSecondTitle();
        // This screen has no back arrow and no swipe-back.
        back2.setVisibility(View.GONE);
        title2.setText("登录");
        setSwipeBackEnable(false);
        // The share request is sent even when the check below leaves the screen at once.
        reqShare();
        // A stored custom id counts as already logged in.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constants.SP_CUSTOMID))) {
            Router.newIntent(this).to(MainActivity.class).launch();
            finish();
        }

    }

    @OnClick({R.id.ll_wecaht_login, R.id.ll_mobile_login})
    public void doOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_wecaht_login:
                auth();
                break;
            case R.id.ll_mobile_login:

                Router.newIntent(this).to(LoginActivity.class).launch();

                break;
        }
    }


    private void auth() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.removeAccount(true);
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(new MyListener());
        // If the WeChat client is not installed, only a toast is shown.
        if (wechat.isClientValid()) {
            if (wechat.isAuthValid()) {
                Toast.makeText(this, "已经授权过了", Toast.LENGTH_SHORT).show();
                return;
            }
            ShareSDK.setActivity(this);
            // Requests user info; the result arrives in MyListener.onComplete with action
            // ACTION_USER_INFOR.
            wechat.showUser(null);
        } else {
            ToastUtil.shortShow("请先安装微信");
        }

    }

    class MyListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Other actions are ignored.
            if (i == Platform.ACTION_USER_INFOR) {
                // The map values are cast to String; a missing key gives null, which is passed to
                // the login API as it is.
                final String openid = (String) hashMap.get("openid");
                final String nickname = (String) hashMap.get("nickname");
                final String headimgurl = (String) hashMap.get("headimgurl");

                Api.getApiService().wxLogin(openid, nickname, headimgurl, SPUtils.getInstance().getString(Constants.SP_GETUI_CLIENTID))
                        .enqueue(new ZyCallBack<CustomId>() {
                            @Override
                            public void doSuccess() {
                                LogUtil.d("登录成功,customId = " + mData.getCustomId());
                                // Saving the id here is what lets initData2 skip this screen next
                                // time.
                                SPUtils.getInstance().put(Constants.SP_CUSTOMID, mData.getCustomId());
                                Router.newIntent(WechatLoginActivity.this).to(MainActivity.class).launch();
                                WechatLoginActivity.this.finish();
                            }
                        });
                Log.e("twan", "授权得到的url" + headimgurl);

                for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                    Log.e("twan", "key:" + entry.getKey() + "\tvalue:" + entry.getValue());
                }
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // A failure only shows a toast; onCancel does nothing.
            ToastUtil.shortShow("授权失败:" + throwable.getMessage());

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    }


    private void reqShare() {
        Api.getApiService().banben().enqueue(new ZyCallBack<MyShare>() {
            @Override
            public void doSuccess() {
                LogUtil.d("分享内容加载成功"+ JsonUtil.objectToJson(mData));
                // The response is logged and stored as JSON under SP_SHARE.
                SPUtils.getInstance().put(Constants.SP_SHARE,JsonUtil.objectToJson(mData));
            }
        });
    }

}
