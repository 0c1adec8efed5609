/*
 * Attaches debouncing click listeners to the mobile and WeChat login views, both calling the
 * activity's doOnclick, and detaches them on unbind. No activity fields are bound here, so unbind
 * only nulls its own view references and the target.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;

public class WechatLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WechatLoginActivity target;

  private View mobileLoginView;

  private View wechatLoginView;

  @UiThread
  public WechatLoginActivity_ViewBinding(WechatLoginActivity target) {
    // Searches the decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatLoginActivity_ViewBinding(final WechatLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_mobile_login, "method 'doOnclick'");
    mobileLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views pass the clicked view to doOnclick, which switches on its id.
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wecaht_login, "method 'doOnclick'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mobileLoginView.setOnClickListener(null);
    mobileLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;

    // The superclass releases its bindings after this class's listeners are detached.
    super.unbind();
  }
}
