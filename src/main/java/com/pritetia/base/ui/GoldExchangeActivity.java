/*
 * Gold exchange screen that shows a grid of options loaded from getDuiHuan. Tapping an option
 * highlights it in the adapter and records its id. The exchange button sends that id with the
 * stored customer id to addDuiHuan, then shows a toast and closes on success. The balance text
 * comes from the "gold" extra.
 */
package com.pritetia.base.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritetia.base.R;
import com.pritetia.base.adapter.MainGridViewAdapter;
import com.pritetia.base.api.Api;
import com.pritetia.base.app.BaseActivity;
import com.pritetia.base.app.Constants;
import com.pritetia.base.entity.ExchangeGold;
import com.pritetia.base.entity.GridIcon;
import com.pritetia.base.network.ZyCallBack;
import com.pritetia.base.util.SPUtils;
import com.pritetia.base.util.ToastUtil;

import java.util.ArrayList;

public class GoldExchangeActivity extends BaseActivity {
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.tv_mygold)
    TextView tv_mygold;
    /**
     * The adapter holds this same list, so the request callback refills it in place rather than
     * replacing it.
     */
    ArrayList<GridIcon> mGridData = new ArrayList<>();
    MainGridViewAdapter gridAdapter;
    /**
     * Defaults to "1", so pressing exchange without tapping any option still sends id 1.
     */
    private String mSelected = "1";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gold_exchange;
    }

    @Override
    protected void initData2() {
        initSecondTitle();
        title2.setText("金币兑换");

        // The adapter is created before the request, so the callback always has an adapter to
        // notify.
        initGridView();
        String gold = getIntent().getStringExtra("gold");
        if (!TextUtils.isEmpty(gold)) {
            // The balance text is set only when a non-empty "gold" extra is passed. Otherwise the
            // layout's own text stays.
            tv_mygold.setText("剩余金币" + gold);
        }
        getGoldList();
    }

    private void initGridView() {

        gridView.setAdapter(gridAdapter = new MainGridViewAdapter(GoldExchangeActivity.this, R.layout.item_exchange, mGridData));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both the adapter's state and mGridData. For example,
                // tapping the third cell selects mGridData.get(2) and records its id.
                gridAdapter.changeState(position);
                mSelected = mGridData.get(position).getId();
            }
        });
    }

    public void getGoldList() {
        Api.getApiService().getDuiHuan()
                .enqueue(new ZyCallBack<ExchangeGold>() {
                    @Override
                    public void doSuccess() {
                        // A null list leaves the grid unchanged. A non-null list replaces the
                        // contents, including an empty list that clears the grid.
                        if (mData.getList() != null) {
                            mGridData.clear();
                            mGridData.addAll(mData.getList());
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The exchange is not blocked while the list is loading, so it can be sent with the default
     * id.
     */
    @OnClick(R.id.btn_exchagen)
    public void doOnclick(View v) {
        //兑换金币
        Api.getApiService().addDuiHuan(""+mSelected, SPUtils.getInstance().getString(Constants.SP_CUSTOMID))
                .enqueue(new ZyCallBack<Void>() {
                    @Override
                    public void doSuccess() {
                        // The toast and closing happen only on success.
                        ToastUtil.shortShow("兑换成功");
                        finish();
                    }
                });
    }
}
