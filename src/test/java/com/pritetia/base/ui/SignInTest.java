package com.pritetia.base.ui;

import android.widget.EditText;
import android.widget.TextView;

import com.pritetia.base.AppTestBase;
import com.pritetia.base.R;
import com.pritetia.base.app.Constants;
import com.pritetia.base.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTestBase {

    @Test
    public void phoneSignInOpensHome() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000001");
        click(login.findViewById(R.id.tv_verfiy));
        TextView verify = login.findViewById(R.id.tv_verfiy);
        waitUntil(() -> verify.getText().toString().endsWith("s"));
        ((EditText) login.findViewById(R.id.edt_yzm)).setText(BACKEND.smsCode("13800000001"));
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        String id = SPUtils.getInstance().getString(Constants.SP_CUSTOMID);
        assertEquals("用户0001", BACKEND.user(id).name);
        MainActivity main = (MainActivity) follow(login);
        TextView name = main.findViewById(R.id.tv_name);
        waitUntil(() -> "用户0001".contentEquals(name.getText()));
    }
}
