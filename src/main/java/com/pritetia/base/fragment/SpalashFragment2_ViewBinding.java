/*
 * Wires SpalashFragment2's btn_main to the view with that id under source, and forwards its clicks
 * to doOnclick through a debouncing listener. unbind clears the field, removes the listener and
 * throws if called twice.
 */
package com.pritetia.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.base.R;

public class SpalashFragment2_ViewBinding implements Unbinder {
  private SpalashFragment2 target;

  /**
   * Holds the button view so unbind can detach its listener after the btn_main field has been
   * nulled.
   */
  private View btnMainView;

  @UiThread
  public SpalashFragment2_ViewBinding(final SpalashFragment2 target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted text, which names both the field and the click method
    // that need this view.
    view = Utils.findRequiredView(source, R.id.btn_main, "field 'btn_main' and method 'doOnclick'");
    target.btn_main = Utils.castView(view, R.id.btn_main, "field 'btn_main'", Button.class);
    btnMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpalashFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_main = null;

    // Without this, the button would keep calling doOnclick on a fragment whose binding has been
    // released.
    btnMainView.setOnClickListener(null);
    btnMainView = null;
  }
}
