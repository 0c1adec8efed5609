/*
 * Binds each news entry into one item layout that holds two arrangements: a single-picture row and
 * a row with text over up to three pictures. The entry's type and imgZt strings choose the
 * arrangement and whether the iv_news_ad image, date and author appear. Pictures get their size
 * from setInitSize before GlideUtils loads their URLs. Every view's visibility is set on each bind
 * because item views are recycled.
 */
package com.pritetia.base.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritetia.base.R;
import com.pritetia.base.entity.NewsBean;
import com.pritetia.base.util.GlideUtils;
import com.pritetia.base.widget.ScaleImageView;

/**
 * 类名：NewsRecyclerAdapter
 * 描述：新闻列表适配器
 */
public class NewsRecyclerAdapter extends BaseQuickAdapter<NewsBean.NewsDetail,BaseViewHolder> {

    public NewsRecyclerAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsBean.NewsDetail newsDetail) {
        // Only one of these two containers is visible at a time; every branch below sets rlSingle
        // and llItem to opposite states.
        LinearLayout llItem = baseViewHolder.itemView.findViewById(R.id.rl_item);
        RelativeLayout rlSingle = baseViewHolder.itemView.findViewById(R.id.rl_news_single);

        TextView tvDesc = baseViewHolder.itemView.findViewById(R.id.tv_desc);
        TextView tvDate = baseViewHolder.itemView.findViewById(R.id.tv_date);
        TextView tvAuthor = baseViewHolder.itemView.findViewById(R.id.tv_author);

        ScaleImageView ivPic0 = baseViewHolder.itemView.findViewById(R.id.iv_pic_0);
        ScaleImageView ivPic1 = baseViewHolder.itemView.findViewById(R.id.iv_pic_1);
        ScaleImageView ivPic2 = baseViewHolder.itemView.findViewById(R.id.iv_pic_2);
        ScaleImageView ivPic3 = baseViewHolder.itemView.findViewById(R.id.iv_pic_3);
        TextView tvAuthor2 = baseViewHolder.itemView.findViewById(R.id.tv_author2);
        TextView tvDate2 = baseViewHolder.itemView.findViewById(R.id.tv_date2);
        TextView tvDesc2 = baseViewHolder.itemView.findViewById(R.id.tv_desc2);
        ImageView ivNewAd = baseViewHolder.itemView.findViewById(R.id.iv_news_ad);
        // type is compared with equals on the value itself, so a null type throws; "1" takes the
        // first branch, and any other value shows the iv_news_ad image. imgZt is read here but
        // only compared when type is "1".
        String type = newsDetail.getType();

        String imgZt = newsDetail.getImgZt();
        if (type.equals("1")) {
            ivNewAd.setVisibility(View.GONE);
            // imgZt "3" picks the single-picture row with thumbnail_pic_s in ivPic0; any other
            // value uses the three-picture row.
            if (imgZt.equals("3")) {
                //单图
                rlSingle.setVisibility(View.VISIBLE);
                llItem.setVisibility(View.GONE);
                tvDesc.setText(newsDetail.getTitle());
                tvDate.setText(newsDetail.getDate());
                tvAuthor.setText(newsDetail.getAuthor_name());
                GlideUtils.load(mContext,ivPic0,newsDetail.getThumbnail_pic_s());

            } else {
                rlSingle.setVisibility(View.GONE);
                llItem.setVisibility(View.VISIBLE);

                tvDesc2.setText(newsDetail.getTitle());
                tvDate2.setText(newsDetail.getDate());
                tvAuthor2.setText(newsDetail.getAuthor_name());
                // Date and author are made visible again because the other branch hides them, and
                // this view may have been bound there before.
                tvDate2.setVisibility(View.VISIBLE);
                tvAuthor2.setVisibility(View.VISIBLE);

                // Widths and heights come from the entry, so each ScaleImageView can take its size
                // before its picture arrives.
                ivPic1.setInitSize(newsDetail.getS_width(), newsDetail.getS_height());
                ivPic2.setInitSize(newsDetail.getS02_width(), newsDetail.getS02_height());
                ivPic3.setInitSize(newsDetail.getS03_width(), newsDetail.getS03_height());
                // A picture slot with an empty URL collapses. For example, an entry with only
                // thumbnail_pic_s shows one picture and hides ivPic2 and ivPic3, yet load is still
                // called for all three slots.
                ivPic1.setVisibility(TextUtils.isEmpty(newsDetail.getThumbnail_pic_s())?View.GONE:View.VISIBLE);
                ivPic2.setVisibility(TextUtils.isEmpty(newsDetail.getThumbnail_pic_s02())?View.GONE:View.VISIBLE);
                ivPic3.setVisibility(TextUtils.isEmpty(newsDetail.getThumbnail_pic_s03())?View.GONE:View.VISIBLE);


                GlideUtils.load(mContext,ivPic1,newsDetail.getThumbnail_pic_s());
                GlideUtils.load(mContext,ivPic2,newsDetail.getThumbnail_pic_s02());
                GlideUtils.load(mContext,ivPic3,newsDetail.getThumbnail_pic_s03());


            }
        } else {
            // This branch reuses the three-picture row with the iv_news_ad image shown, the title
            // only, and date and author hidden.
            ivNewAd.setVisibility(View.VISIBLE);
            rlSingle.setVisibility(View.GONE);
            llItem.setVisibility(View.VISIBLE);

            tvDesc2.setText(newsDetail.getTitle());
            tvDate2.setVisibility(View.GONE);
            tvAuthor2.setVisibility(View.GONE);

            ivPic1.setInitSize(newsDetail.getS_width(), newsDetail.getS_height());
            ivPic2.setInitSize(newsDetail.getS02_width(), newsDetail.getS02_height());
            ivPic3.setInitSize(newsDetail.getS03_width(), newsDetail.getS03_height());

            ivPic1.setVisibility(TextUtils.isEmpty(newsDetail.getThumbnail_pic_s())?View.GONE:View.VISIBLE);
            ivPic2.setVisibility(TextUtils.isEmpty(newsDetail.getThumbnail_pic_s02())?View.GONE:View.VISIBLE);
            ivPic3.setVisibility(TextUtils.isEmpty(newsDetail.getThumbnail_pic_s03())?View.GONE:View.VISIBLE);


            GlideUtils.load(mContext,ivPic1,newsDetail.getThumbnail_pic_s());
            GlideUtils.load(mContext,ivPic2,newsDetail.getThumbnail_pic_s02());
            GlideUtils.load(mContext,ivPic3,newsDetail.getThumbnail_pic_s03());
        }
    }
}
