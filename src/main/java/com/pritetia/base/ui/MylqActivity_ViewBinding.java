/*
 * Binds an activity's views and click handlers when it is constructed, and releases them again on
 * unbind. The constructor looks up four required views and stores them directly into the target's
 * fields. It then attaches debouncing click listeners to two more views, and both listeners
 * forward to the target's doOnclick. unbind clears every reference it set and detaches the
 * listeners, then lets the superclass release its own bindings; it can succeed only once.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;

public class MylqActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MylqActivity target;

  private View moreText2View;

  private View btnWithdrawView;

  @UiThread
  public MylqActivity_ViewBinding(MylqActivity target) {
    // With no explicit source view, the window's decor view is searched, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MylqActivity_ViewBinding(final MylqActivity target, View source) {
    // The superclass binds first, so the base bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    target.tv_mylq = Utils.findRequiredViewAsType(source, R.id.tv_mylq, "field 'tv_mylq'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.moreText2, "method 'doOnclick'");
    moreText2View = view;
    // Both clickable views pass the clicked view to the same doOnclick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'doOnclick'");
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MylqActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mylq = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_no_data = null;

    moreText2View.setOnClickListener(null);
    moreText2View = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;

    // The superclass is released last, after this class has dropped its references.
    super.unbind();
  }
}
