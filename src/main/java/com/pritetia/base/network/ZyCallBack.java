/*
 * Retrofit callback base that centralises error handling. It casts the response body to a Result
 * and ends any attached loading popup or refresh layout. When result equals 1 it sets mData from
 * result.data and calls doSuccess; otherwise it calls doFailure. Transport failures in onFailure
 * map to toasts by exception type, gated by isShowError. Subclasses supply only doSuccess and may
 * override doFailure.
 */
package com.pritetia.base.network;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pritetia.base.api.Result;
import com.pritetia.base.util.LogUtil;
import com.pritetia.base.util.SystemUtil;
import com.pritetia.base.util.ToastUtil;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调，进行了统一的错误处理
 */
public abstract class ZyCallBack<T> implements Callback {

    protected Result<T> result;
    protected T mData;

    private Activity activity;
    private BasePopupView mPopup;
    private RefreshLayout mRefreshLayout;

    /**
     * Time of the last no-network toast, used to show at most one such toast per 3000 ms from this
     * callback instance.
     */
    private long mLastToastTime = 0;

    /**
     * Only the boolean constructor can turn this off; it silences the onFailure toasts and the
     * fallback toast in checkResponse.
     */
    private boolean isShowError = true;

    public ZyCallBack(Activity activity,boolean isShow){
        this.activity = activity;
        if(isShow&&mPopup!=null){
            mPopup.show();
        }
    }

    public ZyCallBack(boolean isShow) {
        this.isShowError = isShow;
    }

    public ZyCallBack() {
        super();
    }

    public ZyCallBack(BasePopupView mPopup) {
        this.mPopup = mPopup;
    }

    public ZyCallBack(RefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
    }

    @Override
    public void onResponse(Call call, Response response) {
        result = (Result<T>) response.body();
        // Dismissing before any checks ends the popup and refresh on every response, including
        // error bodies and failed results.
        dismiss();
        if (checkResponse(response)) {
            if (result.result == 1) {
                mData = result.data;
                doSuccess();
            } else {
                doFailure();
            }
        }
    }

    protected boolean checkResponse(Response response){
        // A null body means the server sent an error status or no body. The error body is then
        // parsed as a Result to toast its code and message, and returning false skips both
        // doSuccess and doFailure.
        if (result == null) {
            try {
                String err = response.errorBody().string();
                Gson gson = new Gson();
                Result rst = gson.fromJson(err, Result.class);
                if (rst != null) {
                    ToastUtil.shortShow("错误代码:" + rst.result + " ," + rst.msg);
                }
            } catch (Exception e){
                if (isShowError){
                    ToastUtil.shortShow("系统异常，无法获取错误信息");
                }
            }

            return false;
        }
        return true;
    }

    public void doFailure() {
        ToastUtil.shortShow("请求失败," + result.msg);
    }

    public abstract void doSuccess();

    @Override
    public void onFailure(Call call, Throwable throwable) {
        dismiss();
        // Connectivity is checked first, so a timeout while offline shows the network toast rather
        // than the timeout toast.
        if (!SystemUtil.isNetworkConnected()) {
            if (isShowError && System.currentTimeMillis() - mLastToastTime > 3000) {
                mLastToastTime = System.currentTimeMillis();
                ToastUtil.shortShow("请检查网络");
            }
        } else if (throwable instanceof SocketTimeoutException) {
            if (isShowError) {
                ToastUtil.shortShow("请求超时,请重试!");
            }
        } else if (throwable instanceof SSLHandshakeException) {
            if (isShowError) {
                ToastUtil.shortShow("请检查本机时间!");
            }
        } else if (throwable instanceof JsonSyntaxException) {
            if (isShowError) {
                ToastUtil.shortShow("数据解析错误!");
            }
        } else {
            if (isShowError) {
                LogUtil.d("请求失败:" + throwable.getMessage());
                ToastUtil.shortShow("请求失败,请重试!" + throwable.getMessage());
            }
            LogUtil.wtf(throwable.toString());

        }
    }

    private void dismiss() {
        if (mPopup != null && !mPopup.isDismiss()) {
            mPopup.dismiss();
        }
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        // Load-more is finished whenever it is not marked finished, whether or not a refresh was
        // running.
        if (mRefreshLayout != null && !mRefreshLayout.isLoadmoreFinished()) {
            mRefreshLayout.finishLoadmore();
        }
    }
}
