/*
 * Binds the main screen's views to fields of a MainActivity and sends taps on six views to its
 * doOnclick method, each through a DebouncingOnClickListener. The constructor looks up every view
 * under the given source view, and a required view that is absent or of the wrong type stops
 * binding with an error. unbind later nulls those fields, detaches the six listeners and then lets
 * the base binding clear its own part. Binding happens once in the constructor, and unbind can run
 * only once because it sets target to null.
 */
package com.pritetia.base.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritetia.base.R;
import com.pritetia.base.app.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener from the first ad image; the next five fields do
   * the same for their views.
   */
  private View ivAd1View;

  private View ivAd2View;

  private View rlMylqView;

  private View rlMygoldView;

  private View tvEditView;

  private View fabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the activity window's decor view, so every bound id must exist in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base class binds its own views first, before this class fills the main-screen fields.
    super(target, source);

    this.target = target;

    View view;
    target.nsv_scrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'nsv_scrollview'", NestedScrollView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mylq = Utils.findRequiredViewAsType(source, R.id.tv_mylq, "field 'tv_mylq'", TextView.class);
    target.tv_mygold = Utils.findRequiredViewAsType(source, R.id.tv_mygold, "field 'tv_mygold'", TextView.class);
    target.ll_ad1 = Utils.findRequiredViewAsType(source, R.id.ll_ad1, "field 'll_ad1'", LinearLayout.class);
    target.ll_ad2 = Utils.findRequiredViewAsType(source, R.id.ll_ad2, "field 'll_ad2'", LinearLayout.class);
    target.app_recyclerview = Utils.findRequiredViewAsType(source, R.id.app_recyclerview, "field 'app_recyclerview'", RecyclerView.class);
    target.ll_app = Utils.findRequiredViewAsType(source, R.id.ll_app, "field 'll_app'", LinearLayout.class);
    target.tv_ad1_desc = Utils.findRequiredViewAsType(source, R.id.tv_ad1_desc, "field 'tv_ad1_desc'", TextView.class);
    target.tv_ad2_desc = Utils.findRequiredViewAsType(source, R.id.tv_ad2_desc, "field 'tv_ad2_desc'", TextView.class);
    // The ad images need both a typed field and a click handler, so each is looked up once, cast,
    // stored for unbind and given a listener; the description names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.iv_ad1, "field 'iv_ad1' and method 'doOnclick'");
    target.iv_ad1 = Utils.castView(view, R.id.iv_ad1, "field 'iv_ad1'", ImageView.class);
    ivAd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad2, "field 'iv_ad2' and method 'doOnclick'");
    target.iv_ad2 = Utils.castView(view, R.id.iv_ad2, "field 'iv_ad2'", ImageView.class);
    ivAd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    target.iv_app = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'iv_app'", ImageView.class);
    target.iv_news = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'iv_news'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.news_recycler_view = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'news_recycler_view'", RecyclerView.class);
    target.ll_see_ad = Utils.findRequiredViewAsType(source, R.id.ll_see_ad, "field 'll_see_ad'", LinearLayout.class);
    // These four views only carry a click handler and have no field on the activity, so they are
    // looked up without a cast.
    view =Utils.findRequiredView(source, R.id.rl_mylq, "method 'doOnclick'");
    rlMylqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mygold, "method 'doOnclick'");
    rlMygoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'doOnclick'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "method 'doOnclick'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsv_scrollview = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_mylq = null;
    target.tv_mygold = null;
    target.ll_ad1 = null;
    target.ll_ad2 = null;
    target.app_recyclerview = null;
    target.ll_app = null;
    target.tv_ad1_desc = null;
    target.tv_ad2_desc = null;
    target.iv_ad1 = null;
    target.iv_ad2 = null;
    target.iv_app = null;
    target.iv_news = null;
    target.mRefreshLayout = null;
    target.news_recycler_view = null;
    target.ll_see_ad = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    ivAd1View.setOnClickListener(null);
    ivAd1View = null;
    ivAd2View.setOnClickListener(null);
    ivAd2View = null;
    rlMylqView.setOnClickListener(null);
    rlMylqView = null;
    rlMygoldView.setOnClickListener(null);
    rlMygoldView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    fabView.setOnClickListener(null);
    fabView = null;

    // Called last, so the base class clears its bindings after this class has cleared its own.
    super.unbind();
  }
}
