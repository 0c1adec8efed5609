/*
 * Binds a list of GridIcon items into grid cells that show a gold amount and an optional cash
 * amount, and highlights one selected cell. getView reuses recycled rows through a ViewHolder kept
 * in each row's tag. changeState and setGridData store new state and then call
 * notifyDataSetChanged, so the grid rebinds every visible cell.
 */
package com.pritetia.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritetia.base.R;
import com.pritetia.base.entity.GridIcon;

import java.util.ArrayList;

/**
 * 自定义通过ArrayAdapter实现的GridView显示适配器
 */
public class MainGridViewAdapter extends ArrayAdapter<GridIcon> {
    private int layoutResourceId;
    /**
     * Read by getCount and getView; setGridData swaps only this reference, while the list passed
     * to super stays the one ArrayAdapter's own methods use.
     */
    private ArrayList<GridIcon> mGridData = new ArrayList<>();
    private Context mContext;
    //选中项的下标
    private int selectorPosition;

    /**
     * mContext must be an Activity, because getView casts it to inflate rows. selectorPosition
     * starts at 0, so the first cell shows as selected until changeState is called.
     */
    public MainGridViewAdapter(Context mContext, int layoutResourceId, ArrayList<GridIcon> mGridData) {
        super(mContext, layoutResourceId, mGridData);
        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;
        this.mGridData = mGridData;
    }

    /**
     * 更新GridView展示数据并刷新适配器数据
     */
    public void setGridData(ArrayList<GridIcon> mGridData) {
        this.mGridData = mGridData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGridData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false lets the grid add the row itself while parent
            // still supplies the layout params.
            row = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.goldText = row.findViewById(R.id.tv_gold);
            holder.cashText = row.findViewById(R.id.tv_cash);
            holder.exchangeLayout = row.findViewById(R.id.ll_exchage);
            row.setTag(holder);
        } else {
            row = convertView;
            // A recycled row already carries its holder, so the findViewById lookups run once per
            // row, not once per bind.
            holder = (ViewHolder) convertView.getTag();
        }
        GridIcon item = mGridData.get(position);
        holder.goldText.setText(item.getJinbi());
        // An empty or null money hides the cash line; the text is still set below, so a recycled
        // row holds this item's value rather than the previous one.
        if (TextUtils.isEmpty(item.getMoney())) {
            holder.cashText.setVisibility(View.GONE);
        } else {
            holder.cashText.setVisibility(View.VISIBLE);
        }
        holder.cashText.setText(item.getMoney());
        //当前选中项的样式(根据对应的position判断)
        if (selectorPosition == position) {
            holder.exchangeLayout.setBackgroundResource(R.drawable.filter_btn_reset_style_choose);
            holder.goldText.setTextColor(mContext.getResources().getColor(R.color.app_white));
            holder.cashText.setTextColor(mContext.getResources().getColor(R.color.app_white));
        } else {
            holder.exchangeLayout.setBackgroundResource(R.drawable.filter_btn_reset_style_default);
            holder.goldText.setTextColor(mContext.getResources().getColor(R.color.text_red));
            holder.cashText.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }

        return row;
    }

    /**
     * 每个item项的样式控制
     */
    private class ViewHolder {
        LinearLayout exchangeLayout;
        TextView goldText;
        TextView cashText;

    }


    /**
     * 设置被点击的项的样式
     */
    public void changeState(int position) {
        // Rebinding all cells clears the old highlight; a position outside the list leaves no cell
        // highlighted.
        selectorPosition = position;
        notifyDataSetChanged();
    }
}
