/*
 * Wires BaseActivity's annotated fields to views in a window. The constructor looks up each id
 * under the source view and assigns it, and fails if an id is absent or has the wrong type. The
 * one-argument constructor searches the whole decor view. unbind sets the same fields back to null
 * and may succeed only once, because a second call finds target already cleared and throws.
 */
package com.pritetia.base.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritetia.base.R;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks this binding as released.
   */
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the search root, so the ids may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view is not
    // the given class, so a layout lacking any of these ids fails at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.tv_webview_close = Utils.findRequiredViewAsType(source, R.id.tv_webview_close, "field 'tv_webview_close'", TextView.class);
    target.ib_more = Utils.findRequiredViewAsType(source, R.id.more, "field 'ib_more'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.moreText, "field 'moreText'", TextView.class);
    target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
    target.back2 = Utils.findRequiredViewAsType(source, R.id.back2, "field 'back2'", ImageButton.class);
    target.tv_webview_close2 = Utils.findRequiredViewAsType(source, R.id.tv_webview_close2, "field 'tv_webview_close2'", TextView.class);
    target.ib_more2 = Utils.findRequiredViewAsType(source, R.id.more2, "field 'ib_more2'", ImageButton.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.moreText2 = Utils.findRequiredViewAsType(source, R.id.moreText2, "field 'moreText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Stops a second unbind from running on an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no references to these views.
    target.back = null;
    target.tv_webview_close = null;
    target.ib_more = null;
    target.title = null;
    target.moreText = null;
    target.toolbar2 = null;
    target.back2 = null;
    target.tv_webview_close2 = null;
    target.ib_more2 = null;
    target.title2 = null;
    target.moreText2 = null;
  }
}
