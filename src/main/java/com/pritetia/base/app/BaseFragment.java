/*
 * Base for fragments that inflate a layout, bind views and defer data loading. onAttach stores the
 * host. onCreateView inflates getLayoutId, binds, then runs initArguments and initView, marks the
 * view as created, and calls lazyLoad and afterInit. setUserVisibleHint records visibility and,
 * when the fragment becomes visible, calls lazyLoadIfVisible, which loads only once the view
 * exists.
 */
package com.pritetia.base.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载Fragment
 */
public abstract class BaseFragment<T> extends Fragment {


    /**
     * Set in onAttach by casting the context, so the host must be an Activity or the cast throws.
     */
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Last value given to setUserVisibleHint; false until that is called.
     */
    protected boolean visible;
    /**
     * Set true at the end of onCreateView and never reset.
     */
    protected boolean viewCreated;
    protected View rootView;

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected void initArguments(Bundle bundle) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is not attached to container here; the fragment manager adds it.
        rootView = LayoutInflater.from(mActivity).inflate(getLayoutId(), container, false);

        ButterKnife.bind(this, rootView);
        initArguments(getArguments());
        initView(rootView, savedInstanceState);

        viewCreated = true;
        // Runs as soon as the view exists, whatever the visible flag holds; a later
        // setUserVisibleHint(true) calls lazyLoad again through lazyLoadIfVisible.
        lazyLoad();
        afterInit();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void afterInit() {
    }

    @Override
    public void onAttach(Context context) {
        mActivity = (Activity) context;
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the check, so lazyLoadIfVisible reads the new value.
        visible = isVisibleToUser;
        if (isVisibleToUser) {
            // If the hint arrives before onCreateView, viewCreated is still false and nothing
            // loads here.
            lazyLoadIfVisible();
        }
    }

    protected void lazyLoadIfVisible() {
        if (viewCreated && visible) {
            lazyLoad();
        }
    }

    protected void lazyLoad() {

    }


}
