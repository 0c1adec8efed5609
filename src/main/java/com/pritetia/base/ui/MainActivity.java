/*
 * Home screen built from several server requests keyed by the stored customer id. reqIndex fills
 * the ad slots, the section visibility and the app list; reqMy fills the profile header on every
 * resume; and checkUpdate passes version and share data to CheckVersionInfoTask. News is paged
 * through getNews, but results never reach the adapter directly: non-empty pages go to
 * DataService, and the list grows only when the EventBus subscriber receives a
 * List<NewsBean.NewsDetail>. Pull-to-refresh re-runs every request from page 1, while load-more
 * advances pageIndex.
 */
package com.pritetia.base.ui;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritetia.base.R;
import com.pritetia.base.adapter.BaseRecyclerAdapter;
import com.pritetia.base.adapter.NewsRecyclerAdapter;
import com.pritetia.base.adapter.SmartViewHolder;
import com.pritetia.base.api.Api;
import com.pritetia.base.app.BaseActivity;
import com.pritetia.base.app.Constants;
import com.pritetia.base.entity.Index;
import com.pritetia.base.entity.My;
import com.pritetia.base.entity.MyShare;
import com.pritetia.base.entity.NewsBean;
import com.pritetia.base.network.DataService;
import com.pritetia.base.network.ZyCallBack;
import com.pritetia.base.update.CheckVersionInfoTask;
import com.pritetia.base.util.GlideUtils;
import com.pritetia.base.util.LogUtil;
import com.pritetia.base.util.SPUtils;
import com.pritetia.mylibary.router.Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Backing list for mAdpater. reqIndex clears and refills it, and item clicks index into it, so
     * its order must match the adapter's.
     */
    private List<Index.App> appList = new ArrayList<>();
    private BaseRecyclerAdapter<Index.App> mAdpater;
    @BindView(R.id.app_recyclerview)
    RecyclerView app_recyclerview;
    @BindView(R.id.tv_ad1_desc)
    TextView tv_ad1_desc;
    @BindView(R.id.tv_ad2_desc)
    TextView tv_ad2_desc;
    @BindView(R.id.iv_ad1)
    ImageView iv_ad1;
    @BindView(R.id.iv_ad2)
    ImageView iv_ad2;
    @BindView(R.id.nsv_scrollview)
    NestedScrollView nsv_scrollview;
    @BindView(R.id.news_recycler_view)
    RecyclerView news_recycler_view;
    @BindView(R.id.ll_app)
    LinearLayout ll_app;
    @BindView(R.id.ll_ad1)
    LinearLayout ll_ad1;
    @BindView(R.id.ll_ad2)
    LinearLayout ll_ad2;
    @BindView(R.id.ll_see_ad)
    LinearLayout ll_see_ad;
    @BindView(R.id.tv_mygold)
    TextView tv_mygold;
    @BindView(R.id.tv_mylq)
    TextView tv_mylq;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_app)
    ImageView iv_app;
    @BindView(R.id.iv_news)
    ImageView iv_news;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData2() {
        // Registration comes before initNewsData, so the subscriber is in place before any news
        // request is made; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initTitle();
        toolbar2.setVisibility(View.GONE);
        reqIndex();
        initAppDown();
        initBannPic();
        checkUpdate();
        initNewsRefresh();
        // pageIndex is still 1 here, so page 1 is requested first.
        initNewsData(pageIndex);

    }

    private void initBannPic() {
        // Both banners come from fixed paths under Constants.IMAGES_URL, each paired with a
        // bundled mipmap resource.
        GlideUtils.load(this, iv_app, Constants.IMAGES_URL + "Upload/app.png",R.mipmap.download_app);
        GlideUtils.load(this, iv_news, Constants.IMAGES_URL + "Upload/news.png",R.mipmap.see_news);
    }

    /**
     * Android应用下载 start
     */
    private void initAppDown() {
        // Vertical scrolling is turned off so this list does not scroll on its own inside
        // nsv_scrollview. Auto-measure lets it take the height of all its rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        app_recyclerview.setLayoutManager(layoutManager);
        app_recyclerview.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        app_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Each row shows the app's name, title and money text, plus a logo loaded from its image
        // URL.
        mAdpater = new BaseRecyclerAdapter<Index.App>(appList, R.layout.item_index_app) {
            @Override
            protected void onBindItem(SmartViewHolder holder, Index.App data, int position) {
                holder.text(R.id.tv_app_name, data.getName());
                holder.text(R.id.tv_app_desc, data.getTitle());

                holder.text(R.id.tv_app_money,data.getMoney());
                ImageView iv_logo = holder.itemView.findViewById(R.id.iv_app_logo);
                GlideUtils.load(MainActivity.this,iv_logo,data.getImg());
            }
        };
        app_recyclerview.setAdapter(mAdpater);
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes appList, which holds the same items the adapter received in
                // refresh.
                Router.newIntent(MainActivity.this)
                        .to(AppDownloadDetailActivity.class)
                        .putString("appid", appList.get(position).getAppId())
                        .launch();
            }
        });
    }
    //横幅广告位
    private void initAd2() {

        // This does nothing until reqIndex has stored a response. Every flag here follows the same
        // rule: "1" shows a section and any other value hides it.
        if (mIndex != null) {

            ll_ad1.setVisibility(mIndex.getGgMemo1().getZt().equals("1") ? View.VISIBLE : View.GONE);
            ll_ad2.setVisibility(mIndex.getGgMemo2().getZt().equals("1") ? View.VISIBLE : View.GONE);


            tv_ad1_desc.setText(mIndex.getGgMemo1().getTitle());
            tv_ad2_desc.setText(mIndex.getGgMemo2().getTitle());

            GlideUtils.load(this, iv_ad1, mIndex.getGgMemo1().getImg());
            GlideUtils.load(this, iv_ad2, mIndex.getGgMemo2().getImg());

            // A single newsZt flag controls both the news list and ll_see_ad.
            news_recycler_view.setVisibility(mIndex.getNewsZt().equals("1") ? View.VISIBLE : View.GONE);
            ll_see_ad.setVisibility(mIndex.getNewsZt().equals("1") ? View.VISIBLE : View.GONE);
            ll_app.setVisibility(mIndex.getAppZt().equals("1") ? View.VISIBLE : View.GONE);


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is refetched on every resume, so returning from any other screen reloads the
        // name, balances and avatar.
        reqMy();
    }

    /**
     * Holds the last profile response. It is null until reqMy succeeds, and while it is null the
     * tv_edit click does nothing.
     */
    private My mMy;

    @OnClick({R.id.iv_ad1, R.id.iv_ad2, R.id.tv_edit, R.id.rl_mylq, R.id.rl_mygold, R.id.fab})
    public void doOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad1:
                // Both ad clicks are ignored until reqIndex succeeds; each opens WebViewActivity
                // with type "2" and that ad's id.
                if (mIndex != null)
                    Router.newIntent(MainActivity.this)
                            .to(WebViewActivity.class)
                            .putString("title", mIndex.getGgMemo1().getTitle())
                            .putString("url", mIndex.getGgMemo1().getUrl())
                            .putString("type", "2")
                            .putString("id", mIndex.getGgMemo1().getId())
                            .launch();
                break;

            case R.id.iv_ad2:
                if (mIndex != null)
                    Router.newIntent(MainActivity.this)
                            .to(WebViewActivity.class)
                            .putString("title", mIndex.getGgMemo2().getTitle())
                            .putString("url", mIndex.getGgMemo2().getUrl())
                            .putString("type", "2")
                            .putString("id", mIndex.getGgMemo2().getId())
                            .launch();
                break;
            case R.id.fab:
                // The fab scrolls the outer NestedScrollView back to its top.
                nsv_scrollview.fullScroll(View.FOCUS_UP);
                break;
            case R.id.tv_edit:
                if (mMy != null)
                    Router.newIntent(this)
                            .to(EditActivity.class)
                            .putString("name", mMy.getName())
                            .putString("img", mMy.getImg())
                            .launch();
                break;
            case R.id.rl_mylq:
                Router.newIntent(this).to(MylqActivity.class).launch();
                break;
            case R.id.rl_mygold:
                Router.newIntent(this).to(MyGoldActivity.class).launch();
                break;
        }
    }

    /**
     * 获取个人信息
     */
    private void reqMy() {
        Api.getApiService().my(SPUtils.getInstance().getString(Constants.SP_CUSTOMID)).enqueue(new ZyCallBack<My>() {
            @Override
            public void doSuccess() {
                // The profile is kept so tv_edit can pass its current name and image on to
                // EditActivity.
                mMy = mData;
                LogUtil.d("获取个人信息成功,bean = " + mMy.toString());
                tv_name.setText(mMy.getName());
                // The money value fills tv_mylq and the jinbi value fills tv_mygold.
                tv_mylq.setText(mMy.getMoney());
                tv_mygold.setText(mMy.getJinbi());
                GlideUtils.loadCicle(MainActivity.this, iv_head, mMy.getImg());
                Log.e("devlog", "头像URL=" + mMy.getImg());
            }
        });
    }

    /**
     * 获取广告位和app下载列表
     */
    private Index mIndex;

    private void reqIndex() {
        Api.getApiService().index(SPUtils.getInstance().getString(Constants.SP_CUSTOMID)).enqueue(new ZyCallBack<Index>() {
            @Override
            public void doSuccess() {
                // mIndex is assigned before initAd2 runs, because initAd2 reads this field and
                // skips its work while it is null.
                mIndex = mData;
                LogUtil.d("获取广告位和app下载列表成功");
                initAd2();
                // Clearing before adding replaces the list instead of appending to it, so a
                // pull-to-refresh does not duplicate apps.
                appList.clear();
                appList.addAll(mIndex.getAppLIst());
                mAdpater.refresh(appList);
            }
        });
    }

    /**
     * 检测版本,分享的内容
     */
    private void checkUpdate() {
        Api.getApiService().banben().enqueue(new ZyCallBack<MyShare>() {
            @Override
            public void doSuccess() {
                // The task is only constructed, with this activity and the response; no other call
                // is made on it here.
                new CheckVersionInfoTask(MainActivity.this, mData);
            }
        });
    }

    NewsRecyclerAdapter newsAdapter;


    /**
     * Page number sent to getNews. dataClear resets it to 1, and load-more increments it.
     */
    private int pageIndex = 1;//默认为第一页
    /**
     * Mirrors the adapter's data for click lookups; dataEvent appends to both together, and
     * dataClear empties both together.
     */
    List<NewsBean.NewsDetail> newsList = new ArrayList<>();

    /**
     * 刷新控件
     */

    private void initNewsRefresh() {

        // A single-column staggered grid lays the items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        news_recycler_view.setLayoutManager(layoutManager);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        news_recycler_view.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        news_recycler_view.setItemAnimator(null);
        news_recycler_view.setAdapter(newsAdapter = new NewsRecyclerAdapter());
        newsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        newsAdapter.setPreLoadNumber(15);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes newsList, which relies on newsList matching the adapter's data
                // order.
                NewsBean.NewsDetail mNews = newsList.get(position);
                Router.newIntent(MainActivity.this)
                        .to(WebViewActivity.class)
                        .putString("title", mNews.getTitle())
                        .putString("url", mNews.getUrl())
                        .putString("newsid", mNews.getId())
                        .putString("quZt", mNews.getQuZt())
                        .putString("type", mNews.getType())
                        .putString("id", mNews.getId())
                        .launch();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initBannPic();
                reqIndex();
                checkUpdate();
                reqMy();
                // dataClear runs before the request, so pageIndex is 1 again and the reload starts
                // from empty lists.
                dataClear();
                initNewsData(pageIndex);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request is sent; after a refresh at 1, the first
                // load-more asks for page 2, then 3.
                pageIndex += 1;
                initNewsData(pageIndex);
            }
        });
    }

    /**
     * 清除数据（清除列表数据，清除页码）
     */
    private void dataClear() {
        pageIndex = 1;
        newsList.clear();
        // The adapter's own list is cleared as well as newsList, since dataEvent fills them
        // separately.
        newsAdapter.getData().clear();
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * 加载新闻数据
     *
     * @param pagenum 页码
     */
    private void initNewsData(int pagenum) {
        // The page number is sent as text, so 3 becomes "3"; mRefreshLayout is also handed to the
        // callback.
        Api.getApiService().getNews("" + pagenum, SPUtils.getInstance().getString(Constants.SP_CUSTOMID)).enqueue(new ZyCallBack<NewsBean>(mRefreshLayout) {
            @Override
            public void doSuccess() {
                // A null or empty list is never passed to DataService.
                if (mData.getList() != null && mData.getList().size() > 0) {
                    DataService.startService(MainActivity.this, mData.getList());
                }
            }
        });
    }

    /**
     * EventBus 接受事件通知
     *
     * @param events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(List<NewsBean.NewsDetail> events) {
        // The subscription runs on the main thread, as its annotation states, so it can update the
        // adapter directly.
        LogUtil.d("数据处理完成,开始渲染");
        // Both lists receive the same items in the same order, which keeps position lookups in the
        // click handler aligned.
        newsList.addAll(events);
        newsAdapter.addData(events);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register call in initData2.
        EventBus.getDefault().unregister(this);
    }

}
