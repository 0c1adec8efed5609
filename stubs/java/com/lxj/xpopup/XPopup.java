/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves here:
   written from this app's calls only. */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Entry point: a Builder makes the popups; each is shown with show(). */
public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        /** Applies this builder's settings to the given popup and returns it. */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            return popup;
        }

        /** A spinner beside the message. */
        public BasePopupView asLoading(final String message) {
            return asCustom(new CenterPopupView(context) {
                @Override
                protected void onCreate() {
                    super.onCreate();
                    LinearLayout row = new LinearLayout(context);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setPadding(40, 40, 40, 40);
                    row.addView(new ProgressBar(context));
                    row.addView(text(message));
                    contentBox.addView(row);
                }
            });
        }

        /** Title, content, "取消" and "确定"; only "确定" calls the listener, both dismiss. */
        public BasePopupView asConfirm(final String title, final String content, final OnConfirmListener listener) {
            return asCustom(new CenterPopupView(context) {
                @Override
                protected void onCreate() {
                    super.onCreate();
                    LinearLayout column = new LinearLayout(context);
                    column.setOrientation(LinearLayout.VERTICAL);
                    column.setPadding(40, 40, 40, 20);
                    column.addView(text(title));
                    column.addView(text(content));
                    LinearLayout buttons = new LinearLayout(context);
                    buttons.setGravity(Gravity.END);
                    buttons.addView(button("取消", null));
                    buttons.addView(button("确定", listener));
                    column.addView(buttons);
                    contentBox.addView(column);
                }

                private Button button(String label, final OnConfirmListener onClick) {
                    Button b = new Button(context);
                    b.setText(label);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (onClick != null) onClick.onConfirm();
                        }
                    });
                    return b;
                }
            });
        }

        /**
         * A full-screen picture: starts with the source view's drawable, then the loader fills it
         * from url. Tapping the picture dismisses.
         */
        public BasePopupView asImageViewer(ImageView srcView, final Object url, final XPopupImageLoader loader) {
            // The picture is shown plainly, with no zoom, drag or transition from srcView as in
            // XPopup's image viewer, and the loader's getImageFile is never called.
            final ImageView image = new ImageView(context);
            image.setImageDrawable(srcView.getDrawable());
            final BasePopupView popup = new BasePopupView(context) {
                @Override
                protected void onCreate() {
                    setBackgroundColor(Color.BLACK);
                    addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    loader.loadImage(0, url, image);
                }
            };
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            return asCustom(popup);
        }

        private TextView text(String s) {
            TextView t = new TextView(context);
            t.setPadding(20, 10, 20, 10);
            t.setText(s);
            return t;
        }
    }
}
