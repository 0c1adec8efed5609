/*
 * Checks three list adapters directly, without a screen. NewsRecyclerAdapter binds different news
 * kinds into one reused row, BaseRecyclerAdapter.refresh gets its own list or another, and
 * MainGridViewAdapter is read after setGridData. Rows are built on a bare FrameLayout parent, and
 * texts() reads back what each bind shows.
 */
package com.pritetia.base.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pritetia.base.AppTestBase;
import com.pritetia.base.R;
import com.pritetia.base.entity.GridIcon;
import com.pritetia.base.entity.NewsBean;
import com.pritetia.base.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class AdaptersTest extends AppTestBase {

    /** One recycled row takes each kind in turn: multi-picture ad, multi-picture news, single-picture news. */
    @Test
    public void newsRowShowsItsKindWhenRecycled() {
        NewsRecyclerAdapter adapter = new NewsRecyclerAdapter();
        // Three items: a type 2 ad, then two type 1 items told apart by imgZt 1 and 3. The second
        // item carries a 200 by 100 size for its first picture.
        adapter.addData(JsonUtil.stringToArray("[{type:'2',imgZt:'1',title:'ad',date:'d',author_name:'a',"
                + "thumbnail_pic_s:'x',thumbnail_pic_s02:'y'},{type:'1',imgZt:'1',title:'multi',date:'d',"
                + "author_name:'a',thumbnail_pic_s:'x',s_width:200,s_height:100},{type:'1',imgZt:'3',title:'single',"
                + "date:'d',author_name:'a',thumbnail_pic_s:'x'}]", NewsBean.NewsDetail[].class));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // One holder is created and rebound to each position in turn, as happens when a row is
        // recycled.
        BaseViewHolder row = adapter.createViewHolder(parent, 0);
        View v = row.itemView;

        adapter.bindViewHolder(row, 0);
        // The ad row shows only its title, so its author and date views must be hidden or empty.
        assertEquals(Arrays.asList("ad"), texts(v));
        assertShown(v, R.id.iv_news_ad, R.id.iv_pic_1, R.id.iv_pic_2);
        assertEquals(View.GONE, v.findViewById(R.id.iv_pic_3).getVisibility());

        adapter.bindViewHolder(row, 1);
        assertEquals(Arrays.asList("multi", "a", "d"), texts(v));
        assertEquals(View.GONE, v.findViewById(R.id.iv_news_ad).getVisibility());
        View pic = v.findViewById(R.id.iv_pic_1);
        // With the item's 200 by 100 size, an exact 300-pixel width must give a height of 150. The
        // height spec 0 is UNSPECIFIED with size 0, so the height cannot come from it.
        pic.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        assertEquals(150, pic.getMeasuredHeight());

        adapter.bindViewHolder(row, 2);
        assertEquals(Arrays.asList("single", "a", "d"), texts(v));
        assertShown(v, R.id.rl_news_single);
        // Views the earlier binds made visible must be turned off again for the single-picture
        // layout.
        assertEquals(View.GONE, v.findViewById(R.id.rl_item).getVisibility());
    }

    @Test
    public void refreshKeepsOwnListAndReplacesWithAnother() {
        List<String> own = new ArrayList<>(Arrays.asList("a", "b"));
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<>(own, R.layout.item_index_app);
        // Passing the list the adapter already holds must keep both items.
        adapter.refresh(own);
        assertEquals(2, adapter.getItemCount());
        adapter.refresh(Collections.singletonList("c"));
        // The other list's items are copied into the original list object, which now holds just
        // "c".
        assertEquals(Collections.singletonList("c"), own);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void gridShowsTheListItWasLastGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainGridViewAdapter adapter = new MainGridViewAdapter(activity, R.layout.item_exchange,
                new ArrayList<>(Collections.singletonList(new GridIcon("1", "100金币", "1元"))));
        adapter.setGridData(new ArrayList<>(Arrays.asList(new GridIcon("2", "200金币", ""), new GridIcon("3", "300金币", "3元"))));
        assertEquals(2, adapter.getCount());
        // Position 1 is built with no view to reuse, so it shows the newer list's third entry, not
        // the constructor's.
        assertEquals(Arrays.asList("300金币", "3元"), texts(adapter.getView(1, null, new FrameLayout(activity))));
    }

    private static void assertShown(View row, int... ids) {
        for (int id : ids) assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
    }
}
