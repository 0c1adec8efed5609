/*
 * Fragment on BaseFragment that supplies only its layout, fragment_order. The view and argument
 * hooks are left empty, so it shows the layout as inflated.
 */
package com.pritetia.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseFragment;

public class OrderFragment extends BaseFragment {


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initArguments(Bundle bundle) {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
}
