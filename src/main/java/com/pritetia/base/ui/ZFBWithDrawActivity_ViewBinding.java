/*
 * Binds the grid, the two input fields and the balance text by id. It also routes taps on
 * btn_withdraw to doOnclick through a DebouncingOnClickListener, which drops taps that arrive in
 * quick succession. The button view is kept so that unbind can remove the listener. unbind nulls
 * everything and throws if it is called a second time.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;

public class ZFBWithDrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZFBWithDrawActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View btnWithdrawView;
  @UiThread
  public ZFBWithDrawActivity_ViewBinding(ZFBWithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFBWithDrawActivity_ViewBinding(final ZFBWithDrawActivity target, View source) {
    super(target, source);

    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_zfb = Utils.findRequiredViewAsType(source, R.id.edt_zfb, "field 'edt_zfb'", EditText.class);
    target.tv_mylq = Utils.findRequiredViewAsType(source, R.id.tv_mylq, "field 'tv_mylq'", TextView.class);
    btnWithdrawView = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'doOnclick'");
    // The listener calls into the target activity, so it must be removed in unbind.
    btnWithdrawView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnclick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ZFBWithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.edt_name = null;
    target.edt_zfb = null;
    target.tv_mylq = null;

    // Removing the listener stops taps after unbind from reaching the target, whose fields have
    // just been nulled.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;

    super.unbind();
  }
}
