/*
 * Shows the signed-in customer's withdrawal records as a paged list. initData2 sets the title,
 * then initRefresh wires the header and footer, the adapter and the two listeners, and then page 1
 * is requested. Pull-to-refresh empties the list and asks for page 1 again, while load-more asks
 * for the next page. Every response is appended to the shared withDraws list that backs the
 * adapter. pageIndex is shared between the listeners and the response callback. An empty first
 * page replaces the list with the no-data view.
 */
package com.pritetia.base.ui;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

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
import com.pritetia.base.entity.WithDrawDetail;
import com.pritetia.base.network.ZyCallBack;
import com.pritetia.base.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class WithDrawDetailActivity extends BaseActivity {

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Page number of the most recent request. It starts at 1 and is set back to 1 only by
     * dataClear.
     */
    private int pageIndex = 1;

    BaseRecyclerAdapter<WithDrawDetail.WithDraw> mAdpater;

    /**
     * Backing list for the adapter; it is only added to by doSuccess and only emptied by
     * dataClear.
     */
    List<WithDrawDetail.WithDraw> withDraws = new ArrayList<>();

    @Override
    protected void initData2() {
        initSecondTitle();
        title2.setText("提现进度");

        initRefresh();
        initData(pageIndex);
    }

    private  void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is kept in mAdpater so that dataClear and doSuccess can call refresh after
        // changing withDraws.
        mRecyclerView.setAdapter(mAdpater = new BaseRecyclerAdapter<WithDrawDetail.WithDraw>(withDraws, R.layout.item_withdraw_detail) {
            @Override
            protected void convert(SmartViewHolder holder, final WithDrawDetail.WithDraw model, int position) {

                holder.text(R.id.tv_desc, model.getName());
                holder.text(R.id.tv_date, model.getPudate());
                holder.text(R.id.tv_money, model.getMoney() + "元");
                String zt = model.getZt();
                // Status "1" shows as in progress and "2" as successful; any other value, such as
                // "0" or "3", shows as failed.
                holder.text(R.id.tv_status, zt.equals("1") ? "提现中" : (zt.equals("2") ? "提现成功" : "提现失败"));
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // dataClear sets pageIndex back to 1 before the request, so page 1 is fetched. If
                // that page then comes back empty, doSuccess shows the no-data view.
                dataClear();
                initData(pageIndex);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the request is sent. For example, after page 1 is
                // shown, the next load-more asks for page 2.
                pageIndex++;
                initData(pageIndex);
            }
        });
    }

    private void dataClear() {
        pageIndex = 1;
        withDraws.clear();
        mAdpater.refresh(withDraws);
    }

    private void initData(int page) {

        // The page number is sent as a string, together with the customer id saved in SPUtils.
        Api.getApiService().getTiXian(page+"", SPUtils.getInstance().getString(Constants.SP_CUSTOMID))
                .enqueue(new ZyCallBack<WithDrawDetail>(mRefreshLayout) {
                    @Override
                    public void doSuccess() {

                        // A non-empty page makes the list visible again and adds its rows after
                        // the ones already loaded.
                        if (mData.getList() != null && mData.getList().size() > 0) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);

                            withDraws.addAll(mData.getList());
                            mAdpater.refresh(withDraws);
                        }else {
                            // An empty later page is ignored, so the rows already loaded stay on
                            // screen. Only an empty first page hides the list.
                            if (pageIndex == 1) {
                                mRefreshLayout.setVisibility(View.GONE);
                                ll_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw_detail;
    }
}
