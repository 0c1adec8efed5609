/*
 * Measures the thumbnail images of a news list off the main thread and broadcasts the enriched
 * list. startService serialises the list to JSON in the "data" extra, and onHandleIntent parses it
 * back on the IntentService worker thread. handleItemData then loads each thumbnail bitmap to
 * record its width and height, and posts the whole list on the default EventBus.
 */
package com.pritetia.base.network;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pritetia.base.entity.NewsBean;
import com.pritetia.base.util.GlideUtils;
import com.pritetia.base.util.JsonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataService extends IntentService {


    public DataService(){
        super("");
    }

    public static void startService(Context context, List<NewsBean.NewsDetail> list){
        Intent intent = new Intent(context,DataService.class);
        // The list travels as a JSON string, so the service works on newly parsed objects, not the
        // caller's instances.
        intent.putExtra("data",JsonUtil.objectToJson(list));
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent==null){
            return;
        }
        String value = intent.getStringExtra("data");
        List<NewsBean.NewsDetail> list = JsonUtil.stringToArray(value,NewsBean.NewsDetail[].class);
        handleItemData(list);
    }

    private void handleItemData(List<NewsBean.NewsDetail> resultlist) {
        // An empty list returns without posting, so subscribers receive no event for it.
        if(resultlist.size()==0){
            return;
        }for (NewsBean.NewsDetail item : resultlist) {

            if (!TextUtils.isEmpty(item.getThumbnail_pic_s())) {
                // Each of the three thumbnails is loaded and measured the same way. For example, a
                // 640x480 image sets s_width 640 and s_height 480, and a failed load leaves both
                // fields untouched.
                Bitmap bitmap = GlideUtils.loadBitmap(this, item.getThumbnail_pic_s());
                if (bitmap != null) {
                    item.setS_width(bitmap.getWidth());
                    item.setS_height(bitmap.getHeight());
                }
            }

            if (!TextUtils.isEmpty(item.getThumbnail_pic_s02())) {
                Bitmap bitmap = GlideUtils.loadBitmap(this, item.getThumbnail_pic_s02());
                if (bitmap != null) {
                    item.setS02_width(bitmap.getWidth());
                    item.setS02_height(bitmap.getHeight());
                }
            }

            if (!TextUtils.isEmpty(item.getThumbnail_pic_s03())) {
                Bitmap bitmap = GlideUtils.loadBitmap(this, item.getThumbnail_pic_s03());
                if (bitmap != null) {
                    item.setS03_width(bitmap.getWidth());
                    item.setS03_height(bitmap.getHeight());
                }
            }
        }
        EventBus.getDefault().post(resultlist);
    }


}
