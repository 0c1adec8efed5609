/* Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh), which no registry serves here:
   written from this app's calls only. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Text shown at the top of a SmartRefreshLayout while it refreshes. */
public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        // This text is fixed, unlike the library's ClassicsHeader, whose text changes with the
        // pull and refresh state.
        setText("正在刷新...");
    }
}
