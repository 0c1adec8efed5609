/*
 * Declares the Retrofit endpoints the app calls, each returning a Call whose body is parsed into
 * Result with a typed data payload, or into Result<Void> where only result and msg matter. The
 * flows are: a phone code, then phone or third-party login yielding a CustomId; profile and
 * balance reads; gold collection, exchange and withdrawal; paged ledgers and news; app
 * recommendations; and avatar changes. editImg is overloaded: one form sends an image link, the
 * other uploads multipart parts to the same path. Callers must enqueue or execute each Call;
 * declaring it sends nothing.
 */
package com.pritetia.base.api;

import com.pritetia.base.entity.AppDetails;
import com.pritetia.base.entity.CustomId;
import com.pritetia.base.entity.ExchangeGold;
import com.pritetia.base.entity.FidBean;
import com.pritetia.base.entity.Index;
import com.pritetia.base.entity.JinbiBean;
import com.pritetia.base.entity.My;
import com.pritetia.base.entity.MyMoney;
import com.pritetia.base.entity.MyShare;
import com.pritetia.base.entity.NewsBean;
import com.pritetia.base.entity.Token;
import com.pritetia.base.entity.UrlBean;
import com.pritetia.base.entity.WithDrawDetail;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 类名：ApiService
 */
public interface ApiService {
    /**
     * Every endpoint is POST, but all parameters travel as URL query strings, not in a form body;
     * only the picture upload also sends multipart parts.
     * Page numbers are sent as strings. customId identifies the user on nearly every call, and
     * each response is wrapped in Result.
     */
    @POST("json/index.aspx")
    Call<Result<Index>> index(@Query("customId") String customId);

    // 获取验证码
    @POST("json/phoneYzm.aspx")
    Call<Result> phoneYzm(@Query("phone") String phoneYzm);
    // 手机登录（返回顾客id）
    @POST("json/phoneLogin.aspx")
    Call<Result<CustomId>> phoneLogin(@Query("phone") String phone, @Query("yzm") String yzm, @Query("clientId") String clientId);

    // 微信登录
    @POST("json/wxLogin.aspx")
    Call<Result<CustomId>> wxLogin(@Query("openid")String openid,@Query("name")String name,@Query("imgUrl")String imgUrl,
                                   @Query("clientId")String clientId);
    // 我的界面
    @POST("json/my.aspx")
    Call<Result<My>> my(@Query("customId") String customId);
    // 版本信息
    @POST("json/banben.aspx")
    Call<Result<MyShare>> banben();
    // 获取七牛凭证
    @POST("json/qiniu.aspx")
    Call<Result<Token>> qiniu();
    // 修改头像(图片链接)
    @POST("json/editImg.aspx")
    Call<Result<Void>> editImg(@Query("img") String img, @Query("customId") String customId);
    // 领取金币（广告id）
    @POST("json/addJinBi.aspx")
    Call<Result<JinbiBean>> addJinBi(@Query("id") String id, @Query("customId") String customId);
    /**
     * Sends a fId with the user's customId and returns no payload; addTjS returns a FidBean, the
     * only response type here named for that id.
     */
    @POST("json/addTjE.aspx")
    Call<Result<Void>> addTjE(@Query("fId") String fId, @Query("customId") String customId);
    // 获取兑换
    @POST("json/getDuiHuan.aspx")
    Call<Result<ExchangeGold>> getDuiHuan();
    // 提现
    @POST("json/addTx.aspx")
    Call<Result<Void>> addTx(@Query("code")String codeID , @Query("name")String accountName ,@Query("money") String codeMoney , @Query("customId") String customId);
    // 兑换
    @POST("json/addDuiHuan.aspx")
    Call<Result<Void>> addDuiHuan(@Query("id") String id, @Query("customId") String customId);
    // 获取金币明细
    @POST("json/getJInbi.aspx")
    Call<Result<MyMoney>> getJInbi(@Query("page") String page, @Query("customId") String customId);
    // 获取现金明细
    @POST("json/getMoney.aspx")
    Call<Result<MyMoney>> getMoney(@Query("page") String page, @Query("customId") String customId);
    // 获取提现明细
    @POST("json/getTiXian.aspx")
    Call<Result<WithDrawDetail>> getTiXian(@Query("page")String page,@Query("customId")String customId);

    // 获取IP
    @POST("json/Ip138.aspx")
    Call<Result<UrlBean>> Ip138();
    // 修改昵称
    @POST("json/editName.aspx")
    Call<Result<Void>> editName(@Query("name") String name, @Query("customId") String customId);
    // 获取app信息
    @POST("json/appDetails.aspx")
    Call<Result<AppDetails>> appDetails(@Query("appId") String appId, @Query("customId") String customId);
    // 提交推荐
    @POST("json/tjApp.aspx")
    Call<Result<Void>> tjApp(@Query("appId") String appId,@Query("img")String img,@Query("customId") String customId);
    // 被推荐成功返回fId
    @POST("json/addTjS.aspx")
    Call<Result<FidBean>> addTjS(@Query("ggId") String ggId, @Query("ip") String Ip,@Query("customId") String customId);

    // 获取新闻
    @POST("json/getNews.aspx")
    Call<Result<NewsBean>> getNews(@Query("page") String page, @Query("customId") String customId);

    // 上传图片
    @Multipart
    @POST("json/editImg.aspx")
    Call<Result<Void>> editImg(@Part List<MultipartBody.Part> partList,@Query("customId") String customId);


}
