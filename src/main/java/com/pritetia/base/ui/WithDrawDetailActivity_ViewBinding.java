/*
 * Binds the activity's three views by id. The one-argument constructor uses the window's decor
 * view as the source. Each lookup is required and typed, so a missing view or a wrong type fails
 * during binding. unbind nulls the fields and clears target, so a second call throws.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;

public class WithDrawDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithDrawDetailActivity target;

  @UiThread
  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WithDrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.ll_no_data = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
