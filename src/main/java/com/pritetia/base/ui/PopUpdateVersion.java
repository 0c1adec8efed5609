/*
 * Shows a centered popup built from a fixed layout, whose update button calls back into a listener
 * given to the constructor.
 */
package com.pritetia.base.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.pritetia.base.R;

public class PopUpdateVersion extends CenterPopupView {
    IPopUpdate updateListener;

    public PopUpdateVersion(@NonNull Context context, IPopUpdate listener) {
        super(context);
        this.updateListener=listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_update).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; in that case the button does nothing.
                if (updateListener!=null)
                updateListener.update();
            }
        });

    }
    @Override
    protected int getImplLayoutId() {
        // onCreate expects this layout to contain a view with id btn_update.
        return R.layout.pop_update_version;
    }

    public interface IPopUpdate {
        void  update();
    }
}
