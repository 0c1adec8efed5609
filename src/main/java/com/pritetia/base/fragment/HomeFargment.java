/*
 * Fragment that returns fragment_home as its layout. The refresh layout, list and test button are
 * bound through ButterKnife annotations, but initView and the button's click handler are both
 * empty, so nothing is loaded and the list stays blank.
 */
package com.pritetia.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Unused home page: only the views its binding sets.
 */
public class HomeFargment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.testBtn)
    Button button;

    @OnClick(R.id.testBtn)
    public void click() {
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }
}
