/*
 * Wires HomeFargment's fields to its view tree. The constructor finds the refresh layout, the
 * recycler view and the test button under source, and routes button clicks to target.click. unbind
 * nulls those fields, detaches the click listener and throws if called a second time.
 */
package com.pritetia.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pritetia.base.R;

public class HomeFargment_ViewBinding implements Unbinder {
  private HomeFargment target;

  /**
   * Kept so unbind can remove the listener from the same view after the button field is cleared.
   */
  private View testBtnView;

  @UiThread
  public HomeFargment_ViewBinding(final HomeFargment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Found once as a plain View, so the same instance is both cast into button and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.testBtn, "field 'button' and method 'click'");
    target.button = Utils.castView(view, R.id.testBtn, "field 'button'", Button.class);
    testBtnView = view;
    // A debouncing listener ignores repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFargment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.button = null;

    // Removes the listener so the button no longer calls into the released fragment.
    testBtnView.setOnClickListener(null);
    testBtnView = null;
  }
}
