/*
 * Centered XPopup using the pop_obtain_jinbi layout. The amount given to the constructor is
 * written into tv_jinbi when the popup is created.
 */
package com.pritetia.base.widget;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pritetia.base.R;

/**
 * Popup that tells the user how many gold coins were just earned.
 */
public class ObtainJinbiCenterPop extends CenterPopupView {

    private final String mJinbi;

    public ObtainJinbiCenterPop(Context context, String jinbi) {
        super(context);
        this.mJinbi = jinbi;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_obtain_jinbi;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvJinbi = findViewById(R.id.tv_jinbi);
        // The amount is inserted as given, e.g. "5" shows "+5金币", and null shows as "null".
        tvJinbi.setText("+" + mJinbi + "金币");
    }
}
