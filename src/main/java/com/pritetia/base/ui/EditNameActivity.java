/*
 * Rename screen that is prefilled from the "name" extra sent by EditActivity. It sends the edited
 * name with the stored customer id to editName and closes on success, and EditActivity reloads the
 * profile when it resumes.
 */
package com.pritetia.base.ui;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritetia.base.R;
import com.pritetia.base.api.Api;
import com.pritetia.base.app.BaseActivity;
import com.pritetia.base.app.Constants;
import com.pritetia.base.network.ZyCallBack;
import com.pritetia.base.util.SPUtils;
import com.pritetia.base.widget.ClearEditText;

public class EditNameActivity extends BaseActivity {
    @BindView(R.id.edt_new_name)
    ClearEditText edt_new_name;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initData2() {
        initSecondTitle();
        title2.setText("修改昵称");
        String name = getIntent().getStringExtra("name");
        // A missing or empty extra leaves the input blank.
        if (!TextUtils.isEmpty(name)) {
            edt_new_name.setText(name);
        }
    }

    @OnClick(R.id.btn_edit_done)
    public void doOnclick(View v) {
        String name = edt_new_name.getText().toString();
        // Empty input shows an error on the field and sends nothing. Input of only spaces is not
        // empty, so it is sent.
        if (TextUtils.isEmpty(name)) {
            edt_new_name.setError("请输入昵称");
            return;
        }
        //换名字
        Api.getApiService().editName(name, SPUtils.getInstance().getString(Constants.SP_CUSTOMID))
                .enqueue(new ZyCallBack<Void>() {
                    @Override
                    public void doSuccess() {
                        // The screen closes only on success. After a failure the user stays here
                        // with the text still in the field.
                        finish();
                    }
                });
    }
}
