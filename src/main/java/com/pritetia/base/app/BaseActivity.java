/*
 * Base for screens in a swipe-back container that share two toolbars. onCreate sets the subclass
 * layout, styles the status bar, binds the toolbar views declared here, registers the activity
 * with App, and then calls initData2. Subclasses call initTitle to set up the first toolbar, or
 * initSecondTitle to set up both. onDestroy removes the activity from App, so App's list holds
 * only screens that have not been destroyed. BaseActivity_ViewBinding looks up each bound view as
 * required, so every one of these ids must exist in the layout that is in use.
 */
package com.pritetia.base.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.pritetia.base.R;
import com.pritetia.base.util.ShareUtil;
import com.pritetia.swipebacklayout.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {
    @BindView(R.id.more)
    public ImageButton ib_more;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.moreText)
    public TextView moreText;
    @BindView(R.id.back)
    public ImageButton back;
    protected Activity mContext;
    @BindView(R.id.toolbar2)
    public Toolbar toolbar2;
    @BindView(R.id.back2)
    public ImageButton back2;
    @BindView(R.id.tv_webview_close2)
    public TextView tv_webview_close2;
    @BindView(R.id.more2)
    public ImageButton ib_more2;
    @BindView(R.id.title2)
    public TextView title2;
    @BindView(R.id.moreText2)
    public TextView moreText2;
    @BindView(R.id.tv_webview_close)
    public TextView tv_webview_close;


    /**
     * Runs last in onCreate, after the views are bound and mContext is set, so subclasses can use
     * both here.
     */
    protected abstract void initData2();

    /**
     * Layout resource passed to setContentView; it must contain every view id bound in this class.
     */
    protected abstract int getContentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, because the view lookups search the content that is
        // set here.
        setContentView(getContentLayoutId());
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getColor(R.color.app_white), 0);
        ButterKnife.bind(this);
        mContext = this;
        // Paired with removeActivity in onDestroy, so each screen is in App's list only while it
        // is alive.
        App.getInstance().addActivity(this);

        initData2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
    }

    /**
     * Shows the first toolbar's back button, close label, title and share button, and hides the
     * text-style more button. The title is set to the app name, and the share button calls
     * ShareUtil.mobSDKShare with this activity.
     */
    protected void initTitle() {

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        tv_webview_close.setVisibility(View.VISIBLE);
        tv_webview_close.setText("返回");
        title.setText(getString(R.string.app_name));
        ib_more.setVisibility(View.VISIBLE);


        moreText.setVisibility(View.GONE);
        ib_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.mobSDKShare(BaseActivity.this);
            }
        });

    }


    /**
     * Calls initTitle first, so both toolbars end up configured. back2 finishes this activity.
     * tv_webview_close2 gets its label even though it is hidden, so making it visible later shows
     * the text without another call.
     */
    protected void initSecondTitle() {
        initTitle();
        back2.setVisibility(View.VISIBLE);
        title2.setVisibility(View.VISIBLE);
        tv_webview_close2.setVisibility(View.GONE);
        tv_webview_close2.setText("返回");
        title2.setText("无标题");

        ib_more2.setVisibility(View.GONE);
        moreText2.setVisibility(View.GONE);

        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
