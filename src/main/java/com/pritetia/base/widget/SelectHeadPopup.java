/*
 * Shows a centered popup built from pop_select_head whose three choices call back into the
 * SelectPhoto given at construction. The photo choice calls take(), the album choice calls
 * select(), and cancel calls nothing; every choice then dismisses the popup. A null callback is
 * allowed, and then each choice only closes the popup.
 */
package com.pritetia.base.widget;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.pritetia.base.R;

/**
 * Popup that asks whether to take a photo or pick one from the album.
 */
public class SelectHeadPopup extends CenterPopupView {

    /**
     * May be null; each click handler checks it before calling.
     */
    private final SelectPhoto mSelectPhoto;

    public SelectHeadPopup(Context context, SelectPhoto selectPhoto) {
        super(context);
        this.mSelectPhoto = selectPhoto;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_head;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each choice runs its callback and closes the popup; cancel only closes it.
        findViewById(R.id.tv_take_photo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectPhoto != null) mSelectPhoto.take();
                dismiss();
            }
        });
        findViewById(R.id.tv_select_photo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectPhoto != null) mSelectPhoto.select();
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Implemented by the caller to act on the user's choice. Neither method runs when the user
     * cancels.
     */
    public interface SelectPhoto {
        /** 拍照 */
        void take();

        /** 从相册选择 */
        void select();
    }
}
