/*
 * Retrofit interface for the app's HTTP calls. Each method maps one endpoint to a request bean,
 * which is sent as a JSON body. The Gson converter and RxJava call adapter set up in Network build
 * the body and the Observable. Most results come wrapped in HttpResult, and relative paths resolve
 * against the base URL chosen in Network. Callers get an implementation from Network.getInstace().
 */
package com.example.network;

import com.example.bean.Request.AllCashRequest;
import com.example.bean.Request.AwardRequest;
import com.example.bean.Request.BannerRequest;
import com.example.bean.Request.BaseRequest;
import com.example.bean.Request.CashDetailRequest;
import com.example.bean.Request.IncomeRequest;
import com.example.bean.Request.InfoRequest;
import com.example.bean.Request.LoginRequest;
import com.example.bean.Request.NewsDetailRequest;
import com.example.bean.Request.RegisterRequest;
import com.example.bean.Request.ResetRequest;
import com.example.bean.Request.TaskRequest;
import com.example.bean.Request.VedioRequest;
import com.example.bean.Response.AllCashRespone;
import com.example.bean.Response.BannerRespone;
import com.example.bean.Response.CashDetailRespone;
import com.example.bean.Response.HttpResult;
import com.example.bean.Response.InfoResponse;
import com.example.bean.Response.LoginRespone;
import com.example.bean.Response.MainUpdataResponse;
import com.example.bean.Response.NewItemData;
import com.example.bean.Response.NewsInfo;
import com.example.bean.Response.OrderDetailDTOList;
import com.example.bean.Response.ReadIncomerespone;
import com.example.bean.Response.ResetResponse;
import com.example.bean.Response.ResultRespone;
import com.example.bean.Response.SdkListData;
import com.example.bean.Response.SignInfo;
import com.example.bean.Response.THomeRespone;
import com.example.bean.Response.TaskGuideResponse;
import com.example.bean.Response.TaskRespone;
import com.example.bean.Response.TouTokenResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations, so every method needs an
 * HTTP method annotation and a body or query parameters that the converter can serialize.
 */
public interface DataService {
    /**
     * Registration result is typed as HttpResult<String>, so the wrapped payload must deserialize
     * as a plain string.
     */
    @POST("user/register")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<String>> getRegisterRequire(@Body RegisterRequest params);
    /**
     * The path string is sent exactly as written; renaming the method changes nothing on the wire,
     * but editing the string changes the endpoint called.
     */
    @POST("user/restPasswd")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<ResetResponse>> returnResetInfo(@Body ResetRequest params);
    /**
     * Login returns a LoginRespone inside HttpResult; the request bean is serialized by the Gson
     * instance built in Network.
     */
    @POST("user/login")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<LoginRespone>> getLoginRequire(@Body LoginRequest params);
    /**
     * The payload type is Object, so Gson turns whatever data comes back into generic maps, lists,
     * strings or numbers instead of a bean.
     */
    @POST("user/exit")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<Object>>getLoginoutRequire (@Body BaseRequest params);
    // 获得个人信息的接口
    @POST("user/getUserInfo")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<InfoResponse>> getUserInfo(@Body InfoRequest params);

    /**
     * An absolute URL makes Retrofit ignore the configured base URL for this call. It also sends
     * an extra version header, and the response is read directly as SdkListData, not wrapped in
     * HttpResult.
     */
    @POST("http://ssp.api.sample-ad.example/req/index")
    @Headers({
            "Content-Type: application/json",
            "IN-SSP-VER:1.0"
    })
    Observable<SdkListData> getVedioData(@Body VedioRequest params);
    //新闻资讯源
    @POST("ad/getNewsAdSource")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<NewsInfo>> getHomeNewsInfo(@Body BaseRequest params);
    // 签到信息
    @POST("user/sign")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<SignInfo>> getSignInfo(@Body BaseRequest params);
    // 签到信息详情
    @POST("user/signDetail")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<SignInfo>> getSignDetailInfo(@Body BaseRequest params);
    //获得个人招募任务接口
    @POST("home/getAvailableTask")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<TaskRespone>> getTaskInfo(@Body TaskRequest params);
    // 招募任务内容
    @POST("home/appGuide")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<TaskGuideResponse>> getTaskGuideInfo(@Body BaseRequest params);
    // 完成任务的提交
    @POST("order/orderBuy")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<ResultRespone>> putRequestTaskIdInfo(@Body TaskRequest params);
    // 奖励明细
    @POST("cash/getAllCashAward")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<AllCashRespone>> getAllCashAward(@Body AllCashRequest params);
    /**
     * Uses its own IncomeRequest body, unlike the cash endpoints below, which share
     * CashDetailRequest.
     */
    @POST("order/readIncome")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<ReadIncomerespone>> getReadIncome(@Body IncomeRequest params);
    // 完成提现
    @POST("cash/award")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<String>> getAwardInfo(@Body AwardRequest params);
    //提现明细
    @POST("cash/getUserCashDetail")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<CashDetailRespone>> returnCashDetail(@Body CashDetailRequest params);
    /**
     * Reuses CashDetailRequest as the body for order details, so changing that bean's fields
     * affects both this call and the cash detail call.
     */
    @POST("order/getUserOrderDetail")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<OrderDetailDTOList>> getUserOrderDetail(@Body CashDetailRequest params);
    //获取目前的余额
    @POST("home/getBalance")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<BannerRespone>> getBannerInfo(@Body BannerRequest params);
    //获取各个tab
    @POST("ad/getNewsTab")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<NewItemData>> getNewItemData(@Body BaseRequest params);
    //获取APP版本更新信息
    @POST("home/appUpgrate")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<MainUpdataResponse>> getAppUpgrate(@Body BaseRequest params);
    /*
    * 头条
    * */
    //获取头条token
    @GET("http://www.toutiaobus.com/h5/token/gen?")
    Observable<TouTokenResponse> returnTToken(@Query("secret")String path,@Query("qid")String query);
    //获取新闻列表的
    @POST("ad/getNews")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<THomeRespone>> getHomeDetailInfo(@Body NewsDetailRequest params);



}
