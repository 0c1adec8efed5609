/*
 * Static helpers that start Glide image loads into an ImageView, optionally with a placeholder or
 * a circular crop, plus one blocking bitmap fetch for background work. Glide.with ties each load
 * to the lifecycle of the given context.
 */
package com.pritetia.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.TimeUnit;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The placeholder also shows when loading fails.
     */
    public static void load(Context context, ImageView imageView, String url, int placeholderRes) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadCicle(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Blocking load, for a worker thread only; null on any failure or after 20 seconds.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        try {
            // submit queues the load away from the caller's thread, and get blocks until it
            // finishes; on the main thread this would freeze the UI for up to 20 seconds.
            // Timeouts, interruption and load errors all end in the catch.
            return Glide.with(context).asBitmap().load(url).submit().get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            LogUtil.d("loadBitmap failed: " + e);
            return null;
        }
    }
}
