/*
 * Binds the name input to EditNameActivity and sends taps on the done button to doOnclick through
 * a debouncing listener. The button is kept so unbind can remove that listener.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;
import com.pritetia.base.widget.ClearEditText;

public class EditNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditNameActivity target;

  private View doneView;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The layout view must be a ClearEditText, or binding fails with an exception naming the
    // field.
    target.edt_new_name = Utils.findRequiredViewAsType(source, R.id.edt_new_name, "field 'edt_new_name'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_done, "method 'doOnclick'");
    doneView = view;
    // Debouncing guards against a rapid second tap on done, which would otherwise send editName
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditNameActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of releasing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_new_name = null;

    doneView.setOnClickListener(null);
    doneView = null;

    super.unbind();
  }
}
