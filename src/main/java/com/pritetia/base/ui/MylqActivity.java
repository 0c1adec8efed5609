/*
 * Shows the user's money balance with a paged, pull-to-refresh list of balance entries, and opens
 * a withdrawal screen or a withdrawal progress screen. initData2 labels the title bar, shows its
 * second action text and loads page 1. A refresh clears the shared list and resets pageIndex
 * before reloading; a load-more advances pageIndex and appends. onResume fetches the profile
 * again, so the balance text and the amount passed to withdrawal come from the latest response.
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

public class MylqActivity extends BaseActivity {

    @BindView(R.id.tv_mylq)
    TextView tv_mylq;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)    LinearLayout  ll_no_data;
    /**
     * Adapter built over mDetails; page loads append to that same list, and a refresh clears it.
     */
    BaseRecyclerAdapter<MyMoney.GoldDetail> mAdpater;

    /**
     * Set by reqMy; it stays null until the first profile response, so withdrawal cannot be
     * launched before then.
     */
    My mMyInfo;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lq;
    }

    @Override
    protected void initData2() {
        initSecondTitle();
        title2.setText("我的余额");
        // moreText2 is made visible here, and tapping it opens the withdrawal progress screen
        // through doOnclick.
        moreText2.setText("提现进度");
        moreText2.setVisibility(View.VISIBLE);
        initRefresh();
        initData(pageIndex);
    }
    /**
     * 1-based page number sent to the server; only dataClear resets it.
     */
    private int pageIndex = 1;
    List<MyMoney.GoldDetail> mDetails=new ArrayList<>();
    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdpater = new BaseRecyclerAdapter<MyMoney.GoldDetail>(mDetails,R.layout.item_my_money) {

            @Override
            protected void onBindItem(SmartViewHolder holder, MyMoney.GoldDetail mData, int position) {
                GlideUtils.load(MylqActivity.this,holder.itemView.findViewById(R.id.iv_head),mData.getImg());
                holder.text(R.id.tv_desc,mData.getMemo());
                holder.text(R.id.tv_date,mData.getPudate());

                TextView tv_status=holder.itemView.findViewById(R.id.tv_status);
                TextView tv_money=holder.itemView.findViewById(R.id.tv_money);
                TextView tv_yuan=holder.itemView.findViewById(R.id.tv_yuan);

                // A Zt of "1" shows the entry with a plus sign in red; every other value shows a
                // minus sign in black.
                if(mData.getZt().equals("1")){
                    tv_status.setText("+");
                    tv_status.setTextColor(getResources().getColor(R.color.text_red));
                    tv_money.setTextColor(getResources().getColor(R.color.text_red));
                    tv_yuan.setTextColor(getResources().getColor(R.color.text_red));
                }else{
                    tv_status.setText("-");
                    tv_status.setTextColor(getResources().getColor(R.color.text_black));
                    tv_money.setTextColor(getResources().getColor(R.color.text_black));
                    tv_yuan.setTextColor(getResources().getColor(R.color.text_black));
                }
                // The amount text comes from getMoney for every row, whatever its sign.
                holder.text(R.id.tv_money,mData.getMoney());
            }
        };
        mRecyclerView.setAdapter(mAdpater);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener()  {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // dataClear sets pageIndex back to 1, so this reload fetches the first page into
                // an emptied list.
                dataClear();
                initData(pageIndex);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request, so with pages 1 and 2 loaded the next pull-up
                // requests page 3.
                pageIndex++;
                initData(pageIndex);
            }
        });
    }

    private void dataClear() {
        pageIndex = 1;
        mDetails.clear();
        mAdpater.refresh(mDetails);
    }
    @OnClick({R.id.btn_withdraw,R.id.moreText2})    public void doOnclick(View view){
        switch (view.getId()){
            case R.id.btn_withdraw:
                // Withdrawal opens only after the profile has arrived, with the balance string
                // under the key "money"; the progress screen needs no extra data.
                if(mMyInfo!=null){
                    Router.newIntent(this).to(ZFBWithDrawActivity.class).putString("money",mMyInfo.getMoney()).launch();
                }
                break;
            case R.id.moreText2:
                Router.newIntent(this).to(WithDrawDetailActivity.class).launch();
                break;
        }
    }
    @Override    protected void onResume() {
        super.onResume();
        // Fetches the profile again on every resume, so the balance text stays current.
        reqMy();
    }

    private void reqMy(){
        Api.getApiService().my(SPUtils.getInstance().getString(Constants.SP_CUSTOMID)).enqueue(new ZyCallBack<My>() {
            @Override
            public void doSuccess() {
                mMyInfo = mData;
                tv_mylq.setText(mMyInfo.getMoney());
            }
        });
    }

    private void initData(int page) {
        // The page goes out as a string (3 becomes "3") together with the stored customer id.
        Api.getApiService().getMoney(page+"",SPUtils.getInstance().getString(Constants.SP_CUSTOMID)).enqueue(new ZyCallBack<MyMoney>(mRefreshLayout) {
            @Override
            public void doSuccess() {
                if (mData.getList() != null && mData.getList().size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    mDetails.addAll(mData.getList());
                    mAdpater.refresh(mDetails);
                } else{
                    // Checks the page this request was made for: an empty first page shows the
                    // no-data view, while an empty later page keeps the rows already loaded.
                    if(page==1){
                        mRefreshLayout.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

}
