/*
 * Confirmation screen opened after a successful Alipay withdrawal request; it only sets the second
 * title and its layout.
 */
package com.pritetia.base.ui;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity;

public class ZFBWithDrawResultActivity extends BaseActivity {

    @Override
    protected void initData2() {
        initSecondTitle();
        title2.setText("支付宝提现");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw_result;
    }
}
