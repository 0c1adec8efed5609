/*
 * Binds the avatar and name views into EditActivity and sends clicks on the edit-name row, the
 * edit-avatar row and the exit button to doOnclick, which switches on the view id. The three
 * click-only views are kept in fields so unbind can remove their listeners after clearing the
 * target's fields. A second unbind throws.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;

public class EditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditActivity target;

  private View editNameView;

  private View editHeadView;

  private View exitView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Uses the window's decor view, so the ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception if iv_head is missing or is not an ImageView, before any listener is
    // installed.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The row itself has no field in the activity. Only its click is bound, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_edit_name, "method 'doOnclick'");
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_head, "method 'doOnclick'");
    editHeadView = view;
    // Debouncing guards against rapid repeated taps, which would otherwise open the photo popup
    // more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'doOnclick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;

    editNameView.setOnClickListener(null);
    editNameView = null;
    editHeadView.setOnClickListener(null);
    editHeadView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    // Listeners are removed before the parent unbinds its base views.
    super.unbind();
  }
}
