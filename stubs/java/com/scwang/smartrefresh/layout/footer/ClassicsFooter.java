/* Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh), which no registry serves here:
   written from this app's calls only. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Text shown at the bottom of a SmartRefreshLayout while it loads more. */
public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        // This text is fixed, unlike the library's ClassicsFooter, whose text changes with the
        // pull and load state.
        setText("正在加载...");
    }
}
