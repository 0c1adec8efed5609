/*
 * Binds four views of the gold screen to fields of MyGoldActivity and sends debounced taps on the
 * exchange button to its doOnclick method. The constructor searches the given source view, which
 * by default is the window's decor view. unbind reverses each step once and throws if called
 * again, then the base binding clears its own part.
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

public class MyGoldActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyGoldActivity target;

  /**
   * Held only so unbind can detach the exchange button's listener.
   */
  private View btnGoldChangeView;

  @UiThread
  public MyGoldActivity_ViewBinding(MyGoldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldActivity_ViewBinding(final MyGoldActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_mygold = Utils.findRequiredViewAsType(source, R.id.tv_mygold, "field 'tv_mygold'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // The button needs only a click handler and no field on the activity, so it is looked up
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.btn_gold_change, "method 'doOnclick'");
    btnGoldChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyGoldActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mygold = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_no_data = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the released activity.
    btnGoldChangeView.setOnClickListener(null);
    btnGoldChangeView = null;

    super.unbind();
  }
}
