/*
 * Drives the gold screens against the shared BACKEND stub. A signed-in user is seeded with gold
 * and ledger entries through Api calls. The test then reads MyGoldActivity's paged list and
 * balance, and taps GoldExchangeActivity's amount grid to turn gold into money. WithdrawTest
 * reuses the static helpers row, loadMore and assertEntry, so changing them changes both files.
 * Every check after a load goes through waitUntil, because lists and balances arrive from network
 * calls.
 */
package com.pritetia.base.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pritetia.base.AppTestBase;
import com.pritetia.base.R;
import com.pritetia.base.api.Api;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GoldTest extends AppTestBase {

    /** The row view at that adapter position, once laid out. */
    static View row(RecyclerView list, int position) {
        // RecyclerView binds holders only for rows on screen, so the scroll and idle must come
        // first; without them findViewHolderForAdapterPosition returns null for rows that are off
        // screen.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end and pulls up, as the user asks for the next page. */
    static void loadMore(View refresh, RecyclerView list) {
        // Laying out the last row leaves the list at its end, which the pull-up needs before the
        // drag from y 300 to y 100 asks for the next page.
        row(list, list.getAdapter().getItemCount() - 1);
        drag(refresh, 300, 100);
    }

    /**
     * Checks one ledger row: the sign text, the same colour on both the sign and the yuan label,
     * and the amount text.
     */
    static void assertEntry(View row, String sign, int color, String amount) {
        TextView status = row.findViewById(R.id.tv_status);
        assertEquals(sign, status.getText().toString());
        assertEquals(row.getContext().getColor(color), status.getCurrentTextColor());
        assertEquals(row.getContext().getColor(color), ((TextView) row.findViewById(R.id.tv_yuan)).getCurrentTextColor());
        assertEquals(amount, ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void recordsPageByPageAndExchangeAddsMoney() throws Exception {
        String id = signIn("13700000701");
        // The assertions below bear out the arithmetic: 16000 gold, less eleven addDuiHuan("1")
        // entries of 1000, plus one addJinBi("1") of 30, leaves 5030. The twelve entries fill a
        // first page of ten and a second page of two.
        BACKEND.addGold(id, 16000);
        for (int i = 0; i < 11; i++) Api.getApiService().addDuiHuan("1", id).execute();
        Api.getApiService().addJinBi("1", id).execute();
        MyGoldActivity gold = start(MyGoldActivity.class);
        RecyclerView list = gold.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Row 0 is the +30 entry even though it was added last, so the list is shown newest first.
        assertEntry(row(list, 0), "+", R.color.text_orange, "30");
        assertEntry(row(list, 1), "-", R.color.text_black, "1000");
        loadMore(gold.findViewById(R.id.refreshLayout), list);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        TextView mine = gold.findViewById(R.id.tv_mygold);
        waitUntil(() -> "5030".contentEquals(mine.getText()));

        click(gold.findViewById(R.id.btn_gold_change));
        GoldExchangeActivity exchange = (GoldExchangeActivity) follow(gold);
        GridView grid = exchange.findViewById(R.id.gridview);
        waitUntil(() -> grid.getChildCount() == 4);
        // The arguments are the child view, its position and its id.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        click(exchange.findViewById(R.id.btn_exchagen));
        waitUntil(exchange::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The exchange leaves 30 of the 5030 gold and brings the money to 16.00.
        assertEquals(30, BACKEND.user(id).jinbi);
        assertEquals(new BigDecimal("16.00"), BACKEND.user(id).money);
    }

    @Test
    public void emptyAccountShowsNoDataAndTooLittleGoldIsRefused() throws Exception {
        String id = signIn("13700000702");
        MyGoldActivity gold = start(MyGoldActivity.class);
        waitUntil(() -> gold.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gold.findViewById(R.id.refreshLayout).getVisibility());

        // The account holds no gold, so the backend refuses the exchange and the screen stays
        // open.
        GoldExchangeActivity exchange = start(GoldExchangeActivity.class, "gold", "0");
        click(exchange.findViewById(R.id.btn_exchagen));
        waitUntil(() -> "请求失败,金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(exchange.isFinishing());
        // BigDecimal.equals also compares scale, so zero is set to two places to match a stored
        // 0.00.
        assertEquals(BigDecimal.ZERO.setScale(2), BACKEND.user(id).money);
    }

    /** MainGridViewAdapter: the first cell is highlighted until another is tapped; an empty cash line is hidden. */
    @Test
    public void gridHighlightsTappedCellAndHidesEmptyCash() throws Exception {
        signIn("13700000703");
        GridView grid = start(GoldExchangeActivity.class).findViewById(R.id.gridview);
        waitUntil(() -> grid.getChildCount() == 4);
        assertHighlighted(grid, 0);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        idle();
        assertHighlighted(grid, 2);
        assertEquals("10", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_cash)).getText().toString());

        // The withdraw screen uses the same cell layout but keeps every tv_cash hidden.
        GridView amounts = start(ZFBWithDrawActivity.class).findViewById(R.id.gridview);
        idle();
        assertEquals("30元", ((TextView) amounts.getChildAt(0).findViewById(R.id.tv_gold)).getText().toString());
        for (int i = 0; i < 4; i++) {
            assertEquals(View.GONE, amounts.getChildAt(i).findViewById(R.id.tv_cash).getVisibility());
        }
    }

    /**
     * The selected cell's texts must be app_white and every other cell's text_red, with the cash
     * line visible in each cell.
     */
    private static void assertHighlighted(GridView grid, int selected) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            int color = grid.getContext().getColor(i == selected ? R.color.app_white : R.color.text_red);
            assertEquals(color, ((TextView) grid.getChildAt(i).findViewById(R.id.tv_gold)).getCurrentTextColor());
            assertEquals(color, ((TextView) grid.getChildAt(i).findViewById(R.id.tv_cash)).getCurrentTextColor());
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.tv_cash).getVisibility());
        }
    }
}
