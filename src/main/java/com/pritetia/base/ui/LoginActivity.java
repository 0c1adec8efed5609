/*
 * Handles phone-number login with an SMS code. On setup it stores share content in preferences,
 * and it jumps straight to MainActivity when a customer id is already saved. Tapping the code
 * button sends the phone number; on success it starts a sixty-second countdown that locks the
 * button. Tapping login posts the phone, code and the client id under Constants.SP_GETUI_CLIENTID,
 * saves the returned customer id and opens MainActivity. That saved id under Constants.SP_CUSTOMID
 * is what lets a later launch skip this screen.
 */
package com.pritetia.base.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * 登陆
 */

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_yzm)
    EditText edt_yzm;
    @BindView(R.id.tv_verfiy)
    TextView tv_verfiy;
    /**
     * The single running countdown. It is null until the first code is sent and is cancelled both
     * when restarted and in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    protected void initData2() {
        initSecondTitle();
        title2.setText("登录");
        back2.setVisibility(View.GONE);
        setSwipeBackEnable(false);
        // Share content is requested before the stored-id check, so it is fetched even when this
        // screen closes at once.
        reqShare();
        // A non-empty stored customer id counts as logged in. The screen launches MainActivity and
        // finishes, so back does not return here.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constants.SP_CUSTOMID))) {
            Router.newIntent(this).to(MainActivity.class).launch();
            finish();
        }
    }

    @OnClick({R.id.tv_verfiy, R.id.ll_wecaht_login, R.id.btn_login})
    public void doOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_verfiy://验证码
                getVerfiy();
                break;
            case R.id.btn_login://登录
                login();
                break;
            case R.id.ll_wecaht_login://微信登录
                Router.newIntent(this).to(WechatLoginActivity.class).launch();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerfiy() {
        String phone = edt_phone.getText().toString();
        // Only emptiness is checked; any non-empty text, such as "12", is sent to the server
        // unchanged.
        if (!TextUtils.isEmpty(phone)) {
            phoneYzm(phone);
        } else {
            edt_phone.requestFocus();
            edt_phone.setError("请填写手机号");
        }
    }

    private void phoneYzm(final String phone) {
        Api.getApiService().phoneYzm(phone).enqueue(new ZyCallBack<Void>() {
            @Override
            public void doSuccess() {
                // The countdown starts only after the server reports success, so a failed send
                // leaves the button clickable.
                timer();
                LogUtil.d("发送验证码成功");
                ToastUtil.shortShow("验证码发送成功,请注意查收");
            }
        });
    }

    private void timer() {
        // Sixty seconds in total with a tick every second. Integer division truncates, so 45300 ms
        // left shows "45s". A countdown already running gives way to the new one.
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button stays unclickable on every tick until onFinish restores both its
                // clickability and its label.
                tv_verfiy.setClickable(false);
                tv_verfiy.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                tv_verfiy.setClickable(true);
                tv_verfiy.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating tv_verfiy after the activity
        // is destroyed.
        if (timer != null) timer.cancel();
    }

    /**
     * 登录
     */
    private void login() {
        String verfiy = edt_yzm.getText().toString();
        // Only the code is validated here; the phone field is sent as it stands, even if empty.
        if (TextUtils.isEmpty(verfiy)) {
            edt_yzm.requestFocus();
            edt_yzm.setError("请填写验证码");
            return;
        }

        String phone = edt_phone.getText().toString();
        String getuiClientId = SPUtils.getInstance().getString(Constants.SP_GETUI_CLIENTID);
        Api.getApiService().phoneLogin(phone, verfiy, getuiClientId).enqueue(new ZyCallBack<CustomId>() {
            @Override
            public void doSuccess() {
                LogUtil.d("登录成功,customId = " + mData.getCustomId());
                // The id is saved before MainActivity starts because MainActivity reads
                // Constants.SP_CUSTOMID for each of its requests.
                SPUtils.getInstance().put(Constants.SP_CUSTOMID, mData.getCustomId());
                Router.newIntent(LoginActivity.this)
                        .to(MainActivity.class)
                        .launch();
                finish();
            }
        });
    }

    private void reqShare() {
        Api.getApiService().banben().enqueue(new ZyCallBack<MyShare>() {
            @Override
            public void doSuccess() {
                LogUtil.d("分享内容加载成功" + JsonUtil.objectToJson(mData));
                // The whole response is kept as JSON text under Constants.SP_SHARE, and the same
                // JSON is logged.
                SPUtils.getInstance().put(Constants.SP_SHARE, JsonUtil.objectToJson(mData));
            }
        });
    }
}
