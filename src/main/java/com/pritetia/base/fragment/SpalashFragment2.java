/*
 * Intro page whose single button ends the first-run flow. A click saves FIRST_OPEN as false
 * through SPUtils, opens WechatLoginActivity through Router and finishes the host activity. The
 * button field and the click wiring come from SpalashFragment2_ViewBinding.
 */
package com.pritetia.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseFragment;
import com.pritetia.base.app.Constants;
import com.pritetia.base.ui.WechatLoginActivity;
import com.pritetia.base.util.SPUtils;
import com.pritetia.mylibary.router.Router;

public class SpalashFragment2 extends BaseFragment {

    @BindView(R.id.btn_main)
    Button btn_main;

    /**
     * The flag is saved before navigating, so it is already stored when the login screen starts.
     * Finishing the host removes the intro screen from the back stack.
     */
    @OnClick({R.id.btn_main})
    public void doOnclick() {
        SPUtils.getInstance().put(Constants.FIRST_OPEN, false);
        Router.newIntent(getActivity()).to(WechatLoginActivity.class).launch();
        getActivity().finish();
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spalash_2;
    }


}
