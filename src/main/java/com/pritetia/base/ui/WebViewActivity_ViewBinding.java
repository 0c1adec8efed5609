/*
 * Binds the activity's web view field and routes clicks on the back and close views to its back
 * method, both through debouncing listeners. unbind reverses this exactly once: it nulls the field
 * and detaches the listeners before the superclass releases its bindings.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;
import com.pritetia.base.widget.ProgressWebView;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  private View back2View;

  private View closeView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWeb = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWeb'", ProgressWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back2, "method 'back'");
    back2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same back method, which switches on the clicked view's id.
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_webview_close2, "method 'back'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;

    back2View.setOnClickListener(null);
    back2View = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The superclass is released after this class's own references.
    super.unbind();
  }
}
