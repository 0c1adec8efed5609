/*
 * Fragment on BaseFragment that supplies only its layout, fragment_clock. Its initView and
 * initArguments do nothing, so it shows the layout as inflated.
 */
package com.pritetia.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ClientFragment extends BaseFragment {

    List<View> views = new ArrayList<>();

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }


    @Override
    protected void initArguments(Bundle bundle) {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock;
    }
}
