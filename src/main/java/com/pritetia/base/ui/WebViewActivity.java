/*
 * Loads a page from intent extras in a web view and, for news pages, requests coins once the
 * reader has both scrolled to the bottom and waited fifteen seconds. Two flags, isScrollBottom and
 * isTimeEnd, are set independently by a scroll listener and by a delayed handler task. Whichever
 * event comes second calls getJinbi and resets both flags. In parallel it fetches an address from
 * the API, reads the outbound IP from that address on a background thread and, for type "2", sends
 * a start report. The returned fid is later used for an end report in onDestroy.
 */
package com.pritetia.base.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.pritetia.base.R;
import com.pritetia.base.api.Api;
import com.pritetia.base.app.BaseActivity;
import com.pritetia.base.app.Constants;
import com.pritetia.base.entity.FidBean;
import com.pritetia.base.entity.JinbiBean;
import com.pritetia.base.entity.UrlBean;
import com.pritetia.base.network.ZyCallBack;
import com.pritetia.base.util.LogUtil;
import com.pritetia.base.util.MyUtil;
import com.pritetia.base.util.SPUtils;
import com.pritetia.base.widget.ObtainJinbiCenterPop;
import com.pritetia.base.widget.ProgressWebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    ProgressWebView mWeb;


    /**
     * These are filled from intent extras in initSecondTitle and stay null until then.
     */
    private String url;
    private String titlestr;
    private String newsid;
    private String quZt;
    private String type;
    private String id;
    /**
     * Written by the background thread in getOutIp and read by adTjs.
     */
    private String outIp;
    /**
     * Returned by the start report; adTjE sends the end report only when this is non-empty.
     */
    private String fid;
    /**
     * Together with isTimeEnd, gates the coin request: both must be true, and both go back to
     * false once the request is sent.
     */
    private boolean isScrollBottom = false;
    private boolean isTimeEnd = false;
    /**
     * Created while the activity is built on the main thread, so posted tasks run there; onDestroy
     * removes any pending task.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData2() {
        initTitle();
        // Must run before loadUrl and the newsid check, because it reads url, newsid and quZt from
        // the intent.
        initSecondTitle();
        MyUtil.setWebView(mWeb).loadUrl(url);
        getOutIp();
        // Only news pages with quZt "1" get the scroll listener and the timer; other pages are
        // just displayed.
        if (!TextUtils.isEmpty(newsid) && quZt.equals("1")) {
            webViewScroolChangeListener();

            // After 15000 ms the time condition is met. If the reader is already at the bottom,
            // coins are requested at once; otherwise the scroll listener sends the request later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTimeEnd = true;
                    LogUtil.d("时间到了");
                    if (isScrollBottom && isTimeEnd) {
                        isScrollBottom = false;
                        isTimeEnd = false;
                        getJinbi();
                    }
                }
            }, 15000);


        }
    }


    @Override
    protected void initSecondTitle() {
        super.initSecondTitle();
        // Any missing extra stays null; only the title gets a fallback.
        url = getIntent().getStringExtra("url");
        titlestr = getIntent().getStringExtra("title");
        newsid = getIntent().getStringExtra("newsid");
        quZt = getIntent().getStringExtra("quZt");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");

        tv_webview_close2.setVisibility(View.VISIBLE);
        // A missing or empty title is replaced with a fixed text.
        if (TextUtils.isEmpty(titlestr))
            titlestr = "空网页";
        title2.setText(titlestr);


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_webview;
    }


    @OnClick({R.id.back2, R.id.tv_webview_close2})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.back2:
                // The back button first steps back through the web history and closes the activity
                // only when no history remains.
                if (mWeb.canGoBack()) {
                    mWeb.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_webview_close2:
                finish();
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 15-second task so it cannot call getJinbi after destruction.
        handler.removeCallbacksAndMessages(null);
        // Sends the end report, which happens only if a start report already returned an fid.
        adTjE();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Back key mirrors the back button and is consumed while web history remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()) {
            mWeb.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void webViewScroolChangeListener() {
        mWeb.setOnCustomScroolChangeListener(new ProgressWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // Content height is in CSS pixels, so it is multiplied by the scale. For example,
                // content 1000 at scale 2.0 gives 2000; view height 1800 plus scrollY 190 gives
                // 1990; the difference of 10 is within 20, so this counts as the bottom.
                float webContent = mWeb.getContentHeight() * mWeb.getScale();
                float webnow = mWeb.getHeight() + mWeb.getScrollY();
                if (Math.abs(webContent - webnow) <= 20) {
                    LogUtil.d("WebView滑动到了底端");
                    isScrollBottom = true;
                    // If the timer has already fired, reaching the bottom completes the condition
                    // here.
                    if (isScrollBottom && isTimeEnd) {
                        // The delayed task sets isTimeEnd only once, so after this reset the
                        // request cannot be sent again for the same posted timer.
                        isScrollBottom = false;
                        isTimeEnd = false;
                        getJinbi();
                    }


                }
            }

        });

    }


    private void getJinbi() {
        Api.getApiService().addJinBi(newsid, SPUtils.getInstance().getString(Constants.SP_CUSTOMID))
                .enqueue(new ZyCallBack<JinbiBean>() {
                    @Override
                    public void doSuccess() {
                        BasePopupView pop = new XPopup.Builder(WebViewActivity.this.mContext)
                                .dismissOnTouchOutside(false)
                                .asCustom(new ObtainJinbiCenterPop(WebViewActivity.this.mContext, mData.getJinbi()));
                        pop.show();
                        // Closes the popup after 3000 ms unless it has already been dismissed.
                        new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                if (pop != null && !pop.isDismiss()) {
                                    pop.dismiss();
                                }
                            }
                        }.start();
                    }

                    @Override
                    public void doFailure() {

                    }
                });
    }


    private void adTjs() {
        // Only type "2" pages send the start and end reports.
        if ("2".equals(type)) {
            Api.getApiService().addTjS(id, outIp, SPUtils.getInstance().getString(Constants.SP_CUSTOMID)).enqueue(new ZyCallBack<FidBean>() {
                @Override
                public void doSuccess() {
                    // Stored for adTjE; if this response has not arrived by onDestroy, no end
                    // report is sent.
                    fid = mData.getfId();
                    LogUtil.d("埋点开始 fid = " + fid);
                }
            });
        }
    }

    private void adTjE() {
        if ("2".equals(type)) {
            if (!TextUtils.isEmpty(fid)) {
                Api.getApiService().addTjE(fid, SPUtils.getInstance().getString(Constants.SP_CUSTOMID)).enqueue(new ZyCallBack<Void>() {
                    @Override
                    public void doSuccess() {
                        LogUtil.d("埋点结束");
                    }
                });
            }
        }
    }


    private void getOutIp() {
        // Works in two steps: the API returns the address of an IP page, then that page is fetched
        // directly.
        Api.getApiService().Ip138().enqueue(new ZyCallBack<UrlBean>() {
            @Override
            public void doSuccess() {
                final UrlBean urlBean = mData;
                LogUtil.d("外网ip的获取地址:" + urlBean.getUrl());
                if (!TextUtils.isEmpty(urlBean.getUrl())) {
                    // Runs off the main thread, because HttpURLConnection network calls on the
                    // main thread throw NetworkOnMainThreadException.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                URL url = new URL(urlBean.getUrl());
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("GET");// 设置请求方法为GET
                                conn.setReadTimeout(5 * 1000);// 设置超时时间为5秒
                                conn.setConnectTimeout(5000);// 设置连接服务器超时时间为5秒
                                conn.setDoInput(true);// 设置从httpUrlConnection读入.默认情况下是true;
                                conn.setUseCaches(false);
                                // 设置Http请求头信息
                                conn.setRequestProperty("Connection", "Keep-Alive");
                                conn.setRequestProperty("Charset", "UTF-8");
                                conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
                                conn.connect();// 连接
                                int code = conn.getResponseCode();
                                // Any status other than 200 leaves outIp unset and skips the start
                                // report.
                                if (code == 200) {
                                    InputStream inputStream = conn.getInputStream();
                                    BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                                    String line = null;
                                    StringBuilder resultBuffer = new StringBuilder();
                                    // Lines are joined without separators, so a multi-line body
                                    // becomes one string.
                                    while ((line = bufReader.readLine()) != null) {
                                        resultBuffer.append(line);
                                    }
                                    outIp = resultBuffer.toString();
                                    bufReader.close();
                                    conn.disconnect();
                                    LogUtil.d("外网ip=" + outIp);
                                    // adTjs runs on this background thread, and only after an IP
                                    // has been read.
                                    if (!TextUtils.isEmpty(outIp))
                                        adTjs();
                                }
                            } catch (Exception e) {
                                // Any failure, including a 5-second connect or read timeout, is
                                // only logged.
                                LogUtil.d(e.getMessage());
                            }
                        }
                    }).start();

                }
            }
        });

    }


}
