/*
 * First intro page on BaseFragment. It supplies only the fragment_spalash_1 layout and leaves the
 * view and argument hooks empty, so it shows the layout as inflated.
 */
package com.pritetia.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseFragment;

public class SpalashFragment1 extends BaseFragment {


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spalash_1;
    }


}
