/*
 * Shows the user's gold balance and a paged, pull-to-refresh list of gold entries, and opens the
 * exchange screen with the current balance. initData2 sets up the list and loads page 1. A refresh
 * resets pageIndex to 1 and clears the shared list before reloading; a load-more increments
 * pageIndex and appends the next page. onResume fetches the profile each time the screen resumes,
 * and that profile fills the balance text and supplies the value passed to the exchange screen.
 * Both requests send the customer id stored through SPUtils.
 */
package com.pritetia.base.ui;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritetia.base.R;
import com.pritetia.base.adapter.BaseRecyclerAdapter;
import com.pritetia.base.adapter.SmartViewHolder;
import com.pritetia.base.api.Api;
import com.pritetia.base.app.BaseActivity;
import com.pritetia.base.app.Constants;
import com.pritetia.base.entity.My;
import com.pritetia.base.entity.MyMoney;
import com.pritetia.base.network.ZyCallBack;
import com.pritetia.base.util.GlideUtils;
import com.pritetia.base.util.SPUtils;
import com.pritetia.mylibary.router.Router;

import java.util.ArrayList;
import java.util.List;

public class MyGoldActivity extends BaseActivity{

    @BindView(R.id.tv_mygold)
    TextView tv_mygold;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)    LinearLayout ll_no_data;
    /**
     * Adapter over mGoldDetails; page loads append to that same list instance, and a refresh
     * clears it before it is handed back to refresh.
     */
    BaseRecyclerAdapter<MyMoney.GoldDetail> mAdpater;
    /**
     * 1-based page number sent to the server; it starts at 1, and only dataClear sets it back.
     */
    private int pageIndex = 1;
    List<MyMoney.GoldDetail> mGoldDetails = new ArrayList<>();
    /**
     * Latest profile from reqMy; it stays null until the first response arrives, so the exchange
     * button does nothing before then.
     */
    My mMyInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mygold;
    }

    @Override
    protected void initData2() {
        initSecondTitle();
        title2.setText("我的金币");
        initRefresh();
        // Loads the first page only after the adapter exists, because the load callback writes
        // into mAdpater.
        initData(pageIndex);
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdpater = new BaseRecyclerAdapter<MyMoney.GoldDetail>(mGoldDetails,R.layout.item_my_money) {

            @Override
            protected void onBindItem(SmartViewHolder holder, MyMoney.GoldDetail mData, int position) {
                GlideUtils.load(MyGoldActivity.this,holder.itemView.findViewById(R.id.iv_head),mData.getImg());
                holder.text(R.id.tv_desc,mData.getMemo());
                holder.text(R.id.tv_date,mData.getPudate());

                TextView tv_status=holder.itemView.findViewById(R.id.tv_status);
                TextView tv_money=holder.itemView.findViewById(R.id.tv_money);
                TextView tv_yuan=holder.itemView.findViewById(R.id.tv_yuan);

                // A Zt of "1" shows the entry with a plus sign in orange; every other value shows
                // a minus sign in black.
                if(mData.getZt().equals("1")){
                    tv_status.setText("+");
                    tv_status.setTextColor(getResources().getColor(R.color.text_orange));
                    tv_money.setTextColor(getResources().getColor(R.color.text_orange));
                    tv_yuan.setTextColor(getResources().getColor(R.color.text_orange));
                }else{
                    tv_status.setText("-");
                    tv_status.setTextColor(getResources().getColor(R.color.text_black));
                    tv_money.setTextColor(getResources().getColor(R.color.text_black));
                    tv_yuan.setTextColor(getResources().getColor(R.color.text_black));
                }
                holder.text(R.id.tv_money,mData.getJinbi());
            }
        };
        mRecyclerView.setAdapter(mAdpater);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener()  {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // dataClear resets pageIndex to 1, so this reload fetches page 1 into an empty
                // list.
                dataClear();
                initData(pageIndex);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so with pages 1 and 2 shown, a pull-up asks for
                // page 3 and appends it.
                pageIndex++;
                initData(pageIndex);
            }
        });
    }

    private void dataClear() {
        pageIndex = 1;
        mGoldDetails.clear();
        mAdpater.refresh(mGoldDetails);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the balance is fetched again whenever the
        // screen comes back to the foreground.
        reqMy();
    }

    private void reqMy(){
        Api.getApiService().my(SPUtils.getInstance().getString(Constants.SP_CUSTOMID)).enqueue(new ZyCallBack<My>() {
            @Override
            public void doSuccess() {
                mMyInfo = mData;
                tv_mygold.setText(mMyInfo.getJinbi());
            }
        });
    }
    private void initData(int page) {
        // The page number goes out as a string (2 becomes "2"), and the refresh layout is handed
        // to the callback.
        Api.getApiService().getJInbi(page+"",SPUtils.getInstance().getString(Constants.SP_CUSTOMID)).enqueue(new ZyCallBack<MyMoney>(mRefreshLayout) {
            @Override
            public void doSuccess() {
                // A non-empty page is appended to the rows already shown and makes the list
                // visible again.
                if (mData.getList() != null && mData.getList().size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    mGoldDetails.addAll(mData.getList());
                    mAdpater.refresh(mGoldDetails);
                } else{
                    // An empty result shows the no-data view only while pageIndex is 1; an empty
                    // later page leaves the loaded rows in place.
                    if(pageIndex==1){
                        mRefreshLayout.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }
    @OnClick(R.id.btn_gold_change)    public void doOnclick(View view){
        switch (view.getId()){
            case R.id.btn_gold_change:
                // Opens the exchange screen only after the profile has loaded, passing the balance
                // string under the key "gold".
                if(mMyInfo!=null){
                    Router.newIntent(this).to(GoldExchangeActivity.class).putString("gold",mMyInfo.getJinbi()).launch();
                }
                break;
        }
    }


}
