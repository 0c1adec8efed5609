/*
 * Feeds ZyCallBack ready-made Retrofit responses and exceptions, with a null Call, and checks
 * where each one lands. A response either reaches doSuccess with mData or raises a toast whose
 * text depends on the result code, the error body or the exception type. done records what
 * doSuccess saw, and ShadowToast gives the latest toast text.
 */
package com.pritetia.base.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonSyntaxException;
import com.pritetia.base.AppTestBase;
import com.pritetia.base.api.Result;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The shared answer handling that every screen's requests rest on. */
public class ZyCallBackTest extends AppTestBase {
    /**
     * Set only by doSuccess, so null means success was not reached.
     */
    private String done;

    private ZyCallBack<String> callBack() {
        return new ZyCallBack<String>() {
            @Override
            public void doSuccess() {
                done = mData;
            }
        };
    }

    private static Result<String> result(int code, String msg, String data) {
        Result<String> r = new Result<>();
        // In these tests, result 1 is treated as success and 0 as failure.
        r.result = code;
        r.msg = msg;
        r.data = data;
        return r;
    }

    private static ResponseBody body(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    @Test
    public void answersGoToSuccessFailureOrErrorToasts() {
        callBack().onResponse(null, Response.success(result(1, "成功", "data")));
        assertEquals("data", done);
        assertNull(ShadowToast.getTextOfLatestToast());

        done = null;
        // Result 0 skips doSuccess and toasts the answer's msg after a fixed prefix.
        callBack().onResponse(null, Response.success(result(0, "金币不足", "x")));
        assertNull(done);
        assertEquals("请求失败,金币不足", ShadowToast.getTextOfLatestToast());

        // An error body is read as JSON for its result and msg. A body that is not JSON gives the
        // fixed system-error text instead.
        callBack().onResponse(null, Response.error(500, body("{\"result\":3,\"msg\":\"维护中\"}")));
        assertEquals("错误代码:3 ,维护中", ShadowToast.getTextOfLatestToast());
        callBack().onResponse(null, Response.error(500, body("<html>")));
        assertEquals("系统异常，无法获取错误信息", ShadowToast.getTextOfLatestToast());
        assertNull(done);
    }

    @Test
    public void eachFailureKindHasItsToast() {
        ZyCallBack<String> callBack = callBack();
        callBack.onFailure(null, new SocketTimeoutException());
        assertEquals("请求超时,请重试!", ShadowToast.getTextOfLatestToast());
        callBack.onFailure(null, new SSLHandshakeException("x"));
        assertEquals("请检查本机时间!", ShadowToast.getTextOfLatestToast());
        callBack.onFailure(null, new JsonSyntaxException("x"));
        assertEquals("数据解析错误!", ShadowToast.getTextOfLatestToast());
        callBack.onFailure(null, new RuntimeException("boom"));
        assertEquals("请求失败,请重试!boom", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the toast asks to check the network, whatever the exception.
        shadowOf(cm).setActiveNetworkInfo(null);
        callBack.onFailure(null, new SocketTimeoutException());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        // At most one "no network" toast in 3 s.
        ShadowToast.reset();
        // reset cleared the recorded toasts, so a null text next means this second no-network
        // failure raised none.
        callBack.onFailure(null, new SocketTimeoutException());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Quiet callbacks show no toast at all.
        new ZyCallBack<String>(false) {
            @Override
            public void doSuccess() {
            }
        }.onFailure(null, new RuntimeException("quiet"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
