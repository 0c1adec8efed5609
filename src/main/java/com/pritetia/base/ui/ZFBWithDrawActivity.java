/*
 * Takes an Alipay account, a name and an amount picked from a four-cell grid, then submits them as
 * a withdrawal for the stored customer id. initData2 builds the grid and shows the balance passed
 * in the "money" extra. A grid tap moves the adapter's highlight and sets selectedId, which
 * doOnclick sends once both text fields are filled in. On success it opens the result screen and
 * finishes itself.
 */
package com.pritetia.base.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritetia.base.R;
import com.pritetia.base.adapter.MainGridViewAdapter;
import com.pritetia.base.api.Api;
import com.pritetia.base.app.BaseActivity;
import com.pritetia.base.app.Constants;
import com.pritetia.base.entity.GridIcon;
import com.pritetia.base.network.ZyCallBack;
import com.pritetia.base.util.SPUtils;
import com.pritetia.mylibary.router.Router;

import java.util.ArrayList;

public class ZFBWithDrawActivity extends BaseActivity {

    ArrayList<GridIcon> mGridData;
    MainGridViewAdapter gridAdapter;

    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.edt_name)
    EditText edt_name;

    @BindView(R.id.edt_zfb)
    EditText edt_zfb;

    @BindView(R.id.tv_mylq)
    TextView tv_mylq;
    /**
     * This value is sent to addTx if no grid item is tapped: the first cell's id, the one the grid
     * highlights.
     */
    String selectedId = "30";

    @Override
    protected void initData2() {
        initSecondTitle();
        title2.setText("支付宝提现");

        initGridView();

        String money = getIntent().getStringExtra("money");
        // If there is no "money" extra or it is empty, the balance text keeps whatever the layout
        // sets.
        if (!TextUtils.isEmpty(money)) {
            tv_mylq.setText("您当前账户余额" + money + "元");
        }
    }

    private void initGridView() {

        mGridData = new ArrayList<>();
        // The id is the amount with no unit, and it is what gets sent as selectedId; the label
        // adds 元 for display.
        mGridData.add(new GridIcon("30","30元", ""));
        mGridData.add(new GridIcon("50","50元", ""));
        mGridData.add(new GridIcon("100","100元", ""));
        mGridData.add(new GridIcon("200","200元", ""));

        gridAdapter = new MainGridViewAdapter(this, R.layout.item_exchange, mGridData);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's highlight and selectedId are changed together, so the cell shown
                // as selected matches the amount that is sent.
                gridAdapter.changeState(position);
                selectedId = mGridData.get(position).getId();
            }
        });
    }

    @OnClick(R.id.btn_withdraw)
    public void doOnclick(View view) {
        String name = edt_name.getText().toString();
        String zfb = edt_zfb.getText().toString();
        // The account is checked before the name, so when both are empty the focus and error go to
        // the account field. Returning here stops any request from being sent.
        if (TextUtils.isEmpty(zfb)) {
            edt_zfb.requestFocus();
            edt_zfb.setError("请填写支付宝");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            edt_name.requestFocus();
            edt_name.setError("请填写姓名");
            return;
        }

        // The arguments are sent in this order: account, name, amount id, then customer id.
        Api.getApiService().addTx(zfb, name, selectedId, SPUtils.getInstance().getString(Constants.SP_CUSTOMID))
                .enqueue(new ZyCallBack<Void>() {
                    @Override
                    public void doSuccess() {
                        Router.newIntent(ZFBWithDrawActivity.this).to(ZFBWithDrawResultActivity.class).launch();
                        // The form is finished after the result screen opens, so pressing back
                        // from the result does not return to it.
                        ZFBWithDrawActivity.this.finish();
                    }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw;
    }
}
