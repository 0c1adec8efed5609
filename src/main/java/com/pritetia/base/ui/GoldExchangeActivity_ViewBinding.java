/*
 * Binds the grid and the gold balance text into GoldExchangeActivity and sends taps on the
 * exchange button to its doOnclick through a debouncing listener. unbind clears both fields and
 * the stored listener, and throws on a second call.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;

public class GoldExchangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoldExchangeActivity target;

  private View exchangeView;

  @UiThread
  public GoldExchangeActivity_ViewBinding(GoldExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldExchangeActivity_ViewBinding(final GoldExchangeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field gridView is bound from the layout id gridview. A rename must keep both in step.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.tv_mygold = Utils.findRequiredViewAsType(source, R.id.tv_mygold, "field 'tv_mygold'", TextView.class);
    // The button has no field in the activity. It is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_exchagen, "method 'doOnclick'");
    exchangeView = view;
    // Debouncing guards against a rapid second tap, which would otherwise send the exchange
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoldExchangeActivity target = this.target;
    // A cleared target means bindings were already released, so this call fails instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.tv_mygold = null;

    exchangeView.setOnClickListener(null);
    exchangeView = null;

    super.unbind();
  }
}
