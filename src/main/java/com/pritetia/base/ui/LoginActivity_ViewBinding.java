/*
 * Connects LoginActivity to its layout. The constructor finds the two EditTexts and tv_verfiy by
 * id and casts them into the activity's fields. It also attaches debouncing click listeners to
 * tv_verfiy, ll_wecaht_login and btn_login, all routed to doOnclick. unbind undoes this in one
 * pass: it nulls the activity fields, detaches the three listeners and then calls the parent
 * unbind. A second unbind throws because target is already null.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View tvVerfiyView;

  private View llWechatLoginView;

  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // This single-argument form binds against the whole window decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    // tv_verfiy serves as both a field and a click source, so its raw View is also kept in
    // tvVerfiyView for detaching later.
    view = Utils.findRequiredView(source, R.id.tv_verfiy, "field 'tv_verfiy' and method 'doOnclick'");
    target.tv_verfiy = Utils.castView(view, R.id.tv_verfiy, "field 'tv_verfiy'", TextView.class);
    tvVerfiyView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // then hands the view to doOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    target.edt_yzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edt_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_wecaht_login, "method 'doOnclick'");
    llWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'doOnclick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind hits the exception above.
    this.target = null;

    target.edt_phone = null;
    target.tv_verfiy = null;
    target.edt_yzm = null;

    // The listeners are removed through the stored views, because the activity's own fields are
    // already nulled at this point.
    tvVerfiyView.setOnClickListener(null);
    tvVerfiyView = null;
    llWechatLoginView.setOnClickListener(null);
    llWechatLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    super.unbind();
  }
}
