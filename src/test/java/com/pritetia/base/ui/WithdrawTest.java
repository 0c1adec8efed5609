/*
 * Follows money out of the account: the money ledger in MylqActivity, the ZFBWithDrawActivity form
 * that withdraws a grid amount, and WithDrawDetailActivity's list of withdrawals with their status
 * words. Ledger rows and the load-more gesture reuse GoldTest's row, loadMore and assertEntry
 * helpers. Accounts are seeded through BACKEND and Api calls. Some withdrawal states are set
 * directly on the stub's records before the screens load them.
 */
package com.pritetia.base.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pritetia.base.AppTestBase;
import com.pritetia.base.R;
import com.pritetia.base.api.Api;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.pritetia.base.ui.GoldTest.assertEntry;
import static com.pritetia.base.ui.GoldTest.loadMore;
import static com.pritetia.base.ui.GoldTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawTest extends AppTestBase {

    @Test
    public void withdrawTappedAmountShowsInProgress() throws Exception {
        String id = signIn("13700000801");
        BACKEND.addGold(id, 220000);
        // Eleven addDuiHuan("4") entries of +20.00 make the 220.00 balance and leave one row for a
        // second page.
        for (int i = 0; i < 11; i++) Api.getApiService().addDuiHuan("4", id).execute();
        MylqActivity lq = start(MylqActivity.class);
        RecyclerView list = lq.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Money entries use text_red, where the gold list uses text_orange.
        assertEntry(row(list, 0), "+", R.color.text_red, "20.00");
        loadMore(lq.findViewById(R.id.refreshLayout), list);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        TextView balance = lq.findViewById(R.id.tv_mylq);
        waitUntil(() -> "220.00".contentEquals(balance.getText()));

        click(lq.findViewById(R.id.btn_withdraw));
        ZFBWithDrawActivity zfb = (ZFBWithDrawActivity) follow(lq);
        assertEquals("您当前账户余额220.00元", ((TextView) zfb.findViewById(R.id.tv_mylq)).getText().toString());
        GridView grid = zfb.findViewById(R.id.gridview);
        // Grid position 1 is the 50.00 amount, as the drop from 220.00 to 170.00 below shows.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        EditText account = zfb.findViewById(R.id.edt_zfb), name = zfb.findViewById(R.id.edt_name);
        // The account and then the name are checked one per tap. Each refusal sets a field error
        // and sends nothing, which the single recorded withdrawal later confirms.
        click(zfb.findViewById(R.id.btn_withdraw));
        assertEquals("请填写支付宝", account.getError());
        account.setText("user@example.com");
        click(zfb.findViewById(R.id.btn_withdraw));
        assertEquals("请填写姓名", name.getError());
        name.setText("张三");
        click(zfb.findViewById(R.id.btn_withdraw));
        waitUntil(zfb::isFinishing);
        assertEquals(ZFBWithDrawResultActivity.class.getName(),
                shadowOf(zfb).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new BigDecimal("170.00"), BACKEND.user(id).money);
        assertEquals(1, BACKEND.user(id).withdrawals.size());
        // A successful withdrawal shows no toast and opens the result screen instead.
        assertEquals(0, ShadowToast.shownToastCount());

        click(lq.findViewById(R.id.moreText2));
        RecyclerView progress = follow(lq).findViewById(R.id.recycler_view);
        waitUntil(() -> progress.getAdapter().getItemCount() == 1);
        List<String> texts = texts(row(progress, 0));
        // The last two texts in a progress row are the amount and then the status.
        assertEquals("提现中", texts.get(texts.size() - 1));
        assertEquals("50.00元", texts.get(texts.size() - 2));
    }

    /**
     * Withdrawal status words, the progress list's paging, and a withdrawal with no amount tapped:
     * refused above the balance, else the highlighted first amount is withdrawn.
     */
    @Test
    public void statusWordsPagingAndOverdraft() throws Exception {
        String id = signIn("13700000802");
        BACKEND.addGold(id, 20000);
        // The asserted 9.00 balance comes from one +20.00 entry less eleven withdrawals of 1.00.
        Api.getApiService().addDuiHuan("4", id).execute();
        for (int i = 0; i < 11; i++) Api.getApiService().addTx("user@example.com", "李四", "1", id).execute();
        // Rows are listed newest first. Withdrawal 10 with zt "2" is row 0 and reads 提现成功,
        // withdrawal 9 with zt "3" reads 提现失败, and the rest keep 提现中.
        BACKEND.user(id).withdrawals.get(10).zt = "2";
        BACKEND.user(id).withdrawals.get(9).zt = "3";
        WithDrawDetailActivity detail = start(WithDrawDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        String[] words = {"提现成功", "提现失败", "提现中"};
        for (int i = 0; i < 3; i++) {
            assertEquals(words[i], ((TextView) row(list, i).findViewById(R.id.tv_status)).getText().toString());
        }
        loadMore(detail.findViewById(R.id.refreshLayout), list);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);

        // No amount is tapped, so the highlighted first cell, 30元, is what gets withdrawn.
        ZFBWithDrawActivity zfb = start(ZFBWithDrawActivity.class, "money", "9.00");
        GridView grid = zfb.findViewById(R.id.gridview);
        TextView first = grid.getChildAt(0).findViewById(R.id.tv_gold);
        assertEquals(Color.WHITE, first.getCurrentTextColor());
        assertEquals("30元", first.getText().toString());
        ((EditText) zfb.findViewById(R.id.edt_zfb)).setText("user@example.com");
        ((EditText) zfb.findViewById(R.id.edt_name)).setText("李四");
        click(zfb.findViewById(R.id.btn_withdraw));
        // 9.00 is below 30, so the request is refused and the balance stays at 9.00.
        waitUntil(() -> "请求失败,余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(zfb.isFinishing());
        assertEquals(new BigDecimal("9.00"), BACKEND.user(id).money);
        // Raising the balance to 39.00 lets the same tap through, which leaves 9.00.
        BACKEND.user(id).money = new BigDecimal("39.00");
        click(zfb.findViewById(R.id.btn_withdraw));
        waitUntil(zfb::isFinishing);
        assertEquals(new BigDecimal("9.00"), BACKEND.user(id).money);
    }
}
