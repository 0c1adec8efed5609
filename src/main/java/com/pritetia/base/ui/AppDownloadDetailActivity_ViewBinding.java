/*
 * Binds the views of the app download detail screen to fields of AppDownloadDetailActivity and
 * sends clicks on five of them to its doOnclick method. The constructor looks up each view by
 * resource id inside the source view and casts it to the field's type. For each clickable view it
 * installs a debouncing click listener and keeps the view in a private field. unbind undoes this:
 * it clears the target's fields, removes every stored listener, then calls the parent's unbind. A
 * second call throws because the target reference is cleared first.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;

public class AppDownloadDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private AppDownloadDetailActivity target;

  /**
   * The views from here down are kept only so unbind can remove the click listeners installed on
   * them.
   */
  private View demoView;

  private View uploadView;

  private View adLayoutView;

  private View downAppView;

  private View commitTaskView;

  @UiThread
  public AppDownloadDetailActivity_ViewBinding(AppDownloadDetailActivity target) {
    // By default the whole window's decor view is the source, so every id is searched across the
    // full screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppDownloadDetailActivity_ViewBinding(final AppDownloadDetailActivity target,
      View source) {
    // The parent binding runs first and binds the views declared in the base activity.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the layout or has another type.
    target.tv_success_lv = Utils.findRequiredViewAsType(source, R.id.tv_success_lv, "field 'tv_success_lv'", TextView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_app_money = Utils.findRequiredViewAsType(source, R.id.tv_app_money, "field 'tv_app_money'", TextView.class);
    target.iv_app_logo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'iv_app_logo'", ImageView.class);
    // This view is both a field and a click source, so it is found once and then cast. The
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_demo, "field 'iv_demo' and method 'doOnclick'");
    target.iv_demo = Utils.castView(view, R.id.iv_demo, "field 'iv_demo'", ImageView.class);
    demoView = view;
    // Butter Knife's debouncing listener guards against rapid repeated taps, so one burst of taps
    // reaches doOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'iv_upload' and method 'doOnclick'");
    target.iv_upload = Utils.castView(view, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ad1, "field 'll_ad1' and method 'doOnclick'");
    target.ll_ad1 = Utils.castView(view, R.id.ll_ad1, "field 'll_ad1'", LinearLayout.class);
    adLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down_app, "field 'btn_down_app' and method 'doOnclick'");
    target.btn_down_app = Utils.castView(view, R.id.btn_down_app, "field 'btn_down_app'", Button.class);
    downAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    target.ll_task = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'll_task'", LinearLayout.class);
    target.tv_ad1_desc = Utils.findRequiredViewAsType(source, R.id.tv_ad1_desc, "field 'tv_ad1_desc'", TextView.class);
    target.iv_ad1 = Utils.findRequiredViewAsType(source, R.id.iv_ad1, "field 'iv_ad1'", ImageView.class);
    // btn_commit_task has no field in the activity. Only its click is bound, so the view is
    // tracked just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit_task, "method 'doOnclick'");
    commitTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppDownloadDetailActivity target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tv_success_lv = null;
    target.tv_app_name = null;
    target.tv_app_money = null;
    target.iv_app_logo = null;
    target.iv_demo = null;
    target.iv_upload = null;
    target.ll_ad1 = null;
    target.btn_down_app = null;
    target.ll_task = null;
    target.tv_ad1_desc = null;
    target.iv_ad1 = null;

    // Removing each listener stops the view from keeping the activity alive through the anonymous
    // listener, which captures target.
    demoView.setOnClickListener(null);
    demoView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    adLayoutView.setOnClickListener(null);
    adLayoutView = null;
    downAppView.setOnClickListener(null);
    downAppView = null;
    commitTaskView.setOnClickListener(null);
    commitTaskView = null;

    // The parent unbinds last, after this class's own views are released.
    super.unbind();
  }
}
