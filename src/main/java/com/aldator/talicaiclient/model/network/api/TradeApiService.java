/*
 * Declares the trading API as a Retrofit interface. Retrofit generates the implementation, and
 * each method maps to exactly one HTTP request that returns a Flowable wrapping the typed
 * HttpResponse envelope. Relative paths resolve against the base URL of whichever Retrofit
 * instance creates the service; absolute URLs in an annotation bypass that base URL entirely. The
 * interface holds no state and enforces no call order. Related calls are linked only by shared
 * paths: for example, the reinvest endpoints under trade/orders/{order_id}/reinvests read the
 * configuration with GET, save it with POST, and confirm it with POST on /verify.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.domain.network.AssetsInfo;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.domain.network.GHNoticeInfo;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.network.ShareImgBean;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.domain.temporary.ReinvestConfigBean;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.model.bean.AccountCheckBean;
import com.aldator.talicaiclient.model.bean.BankBean;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.model.bean.CityBean;
import com.aldator.talicaiclient.model.bean.FixedtimeAssetsBean;
import com.aldator.talicaiclient.model.bean.InvestSecuritySettingBean;
import com.aldator.talicaiclient.model.bean.PayPageBean;
import com.aldator.talicaiclient.model.bean.ProductRiskBean;
import com.aldator.talicaiclient.model.bean.ProvinceBean;
import com.aldator.talicaiclient.model.bean.ReinvestSaveApiBean;
import com.aldator.talicaiclient.model.bean.RoundBean;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;
import com.aldator.talicaiclient.model.bean.TjfaeAssetsInfo;
import com.aldator.talicaiclient.model.bean.TjfaeRecordBean;
import com.aldator.talicaiclient.model.bean.TjfaeVerifyInfo;
import com.aldator.talicaiclient.model.bean.WxOrderBean;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TradeApiService {
    /**
     * 获取产品详情
     */
    @GET("trade/product/detail")
    Flowable<HttpResponse<ProductItem>> getProductInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取产品列表
     */
    @GET("trade/products")
    Flowable<HttpResponse<NewProductsBean>> getProductsList(@Query("activity_id") String activity_id);

    /**
     * 获取产品列表
     */
    @GET("trade/products")
    Flowable<HttpResponse<NewProductsBean>> getProductsList(@Query("activity_id") String activity_id, @Query("partner") String partner);

    /**
     * 根据用户资产地区获取所在城市列表
     */
    @GET("trade/data/division/{year}/{province_id}/prefectures")
    Flowable<HttpResponse<List<CityBean>>> getCity(@Path("year") String year, @Path("province_id") String province_id);

    /**
     * 根据用户资产地区获取所在省份列表
     */
    @GET("trade/data/division/{year}/provinces")
    Flowable<HttpResponse<List<ProvinceBean>>> getProvince(@Path("year") String year);

    /**
     * 获取支持的银行列表
     */
    @GET("trade/data/banks")
    Flowable<HttpResponse<List<BankBean>>> getBanks(@QueryMap Map<String, String> params);

    /**
     * 获取用户绑定的银行卡列表
     */
    @GET("trade/account/bankcards")
    Flowable<HttpResponse<List<BankCardBean>>> getBankCard();//获取用户绑定银行卡信息

    /**
     * 添加银行卡
     */
    @POST("trade/bankcards")
    Flowable<HttpResponse<BankCardBean>> addBankCard(@Body Map<String, String> params);

    /**
     * 更新银行卡
     */
    @PUT("trade/bankcards")
    Flowable<HttpResponse<BankCardBean>> updateBankCard(@Body Map<String, String> params);

    /**
     * 删除用户已经绑定的银行卡
     */
    @DELETE("trade/bankcards/{tlc_bank_id}")
    Flowable<HttpResponse<Map<String, Object>>> deleteBankCard(@Path("tlc_bank_id") String tlc_bank_id);

    /**
     * 获取交易（买理财）时填写的信息,包含身份证号，银行卡基本信息
     */
    @GET("trade/account/profile")
    Flowable<HttpResponse<PayPageBean>> getPayPageInfo(@Query("activity_id") String activity_id, @Query("use") String type, @Query("partner") String partner);

    /**
     * 事前检查待重新验证列表（包含身份证）
     */
    @GET("trade/account/pre_check/list")
    Flowable<HttpResponse<InvestSecuritySettingBean>> getPreCheckTodoList(@QueryMap Map<String, Object> params);

    /**
     * Submits a purchase to the relative trade/buy path, so the host comes from the Retrofit base
     * URL. The body is a String-to-String map, which means every value must already be text before
     * the configured converter serializes it.
     */
    @POST("trade/buy")
    Flowable<HttpResponse<OrderBean>> tradeBuy(@Body Map<String, String> params);

    /**
     * This call reaches the same trade/buy path through a fixed absolute v3 URL, so it ignores the
     * Retrofit base URL. The Map<String, Object> body lets callers put numbers or nested
     * structures into the payload, which the String-only map in tradeBuy cannot carry.
     */
    @POST("https://www.moneyforum.example/api/v3/trade/buy")
    Flowable<HttpResponse<OrderBean>> tradeBuyNew(@Body Map<String, Object> paramsBody);

    /**
     * Uses the same fixed v3 host as tradeBuyNew and returns the same OrderBean type as both buy
     * calls, so a caller can handle the order result identically after buying or verifying.
     */
    @POST("https://www.moneyforum.example/api/v3/trade/order/verify")
    Flowable<HttpResponse<OrderBean>> verifyOrder(@Body Map<String, String> params);


    @GET("trade/account/product/risk")
    Flowable<HttpResponse<ProductRiskBean>> getProductRisk(@Query("pid") String pid, @Query("partner") String partner);

    /**
     * 获取轮次信息列表
     */
    @GET("trade/{activity_id}/rounds")
    Flowable<HttpResponse<RoundBean>> getRounds(@Path("activity_id") String activity_id);

    /**
     * 获取特定轮次信息
     */
    @GET("trade/{activity_id}/rounds/{round_no}")
    Flowable<HttpResponse<GHTradeRecordInfo>> getTradeInfos(@Path("activity_id") String activity_id, @Path("round_no") int round_no);

    /**
     * 获取订单列表
     */
    @GET("trade/orders")
    Flowable<HttpResponse<List<OrderBean>>> getOrderList(@QueryMap HashMap<String, Object> params);

    /**
     * 获取特定轮次的订单列表
     */

    @GET("trade/{activity_id}/rounds/{round_no}/orders")
    Flowable<HttpResponse<List<OrderBean>>> getRoundOrderList(@Path("activity_id") String activity_id, @Path("round_no") int round_no, @QueryMap HashMap<String, Object> params);

    /**
     * 提交计划投资特定产品
     */
    @POST("trade/plans")
    Flowable<HttpResponse<GHTradeRecordInfo.InvestPlan>> createTradePlan(@Body Map<String, Object> params);

    /**
     * 更新特定计划
     */
    @PUT("trade/plans")
    Flowable<HttpResponse<GHTradeRecordInfo.InvestPlan>> updateTradePlan(@Body Map<String, Object> params);

    /**
     * 生成新的密码
     */
    @POST("trade/coupon/generate_password")
    Flowable<HttpResponse<Map>> generateCode(@Body Map<String, String> params);

    /**
     * 券码兑换
     */
    @POST("trade/coupon/convert")
    Flowable<HttpResponse<List<GHCouponsInfo>>> exchangeCoupon(@Body Map<String, String> params);

    /**
     * 获取公告信息
     */
    @GET("service/notice")
    Flowable<HttpResponse<GHNoticeInfo>> getPublicNotice();

    /**
     * 查询用户的亨通资产
     */
    @GET("trade/assets")
    Flowable<HttpResponse<AssetsInfo>> getMineAssetsInfo();

    /**
     * 查询用户的亨通资产   多组合 grouped
     */
    @GET("trade/assets/items")
    Flowable<HttpResponse<List<AssetsInfo>>> getMineAssetsInfo2();

    /**
     * 查询用户固收+资产
     */
    @GET("trade/mine")
    Flowable<HttpResponse<FixedtimeAssetsBean>> getFixedAssets();

    /**
     * 获取订单的可复投配置信息
     */
    @GET("trade/orders/{order_id}/reinvests")
    Flowable<HttpResponse<List<ReinvestConfigBean>>> getOrderReinvests(@Path("order_id") int order_id, @QueryMap Map<String, Object> params);

    /**
     * 提交复投订单
     */
    @POST("trade/orders/{order_id}/reinvests")
    Flowable<HttpResponse<ReinvestSaveApiBean>> reinvestSave(@Path("order_id") int order_id, @Body Map<String, Object> paramsBody);

    /**
     * 复投订单确认
     */
    @POST("trade/orders/{order_id}/reinvests/verify")
    Flowable<HttpResponse<OrderBean>> reinvestVerify(@Path("order_id") int order_id, @Body Map<String, Object> paramsBody);

    /**
     * 获取可复投亨通订单
     */
    @GET("trade/orders/")
    Flowable<HttpResponse<List<OrderBean>>> getCanReinvestOrders(@QueryMap Map<String, Object> params);


    /**
     * 分享投资完成情况的文本,链接,图片
     */
    @GET("https://test.moneyforum.example/api/v1/guihua/active/{activity_id}/invest/v1_progress")
    Flowable<HttpResponse<ShareImgBean.ImgData>> getShareInfo(@Path("activity_id") String activity_id);

    /**
     * 发一条朋友圈 内容 都放在一起
     */
    @POST("statuses/following/timeline")
    Flowable<HttpResponse<Object>> createTradeStatus(@Body Map<String, Object> params);

    /**
     * 确认获取服务器端mplan
     */
    @GET("https://www.moneyforum.example/api/v3/mplan/")
    Flowable<HttpResponse<TagBean>> mplan();


    /**
     * 检查用户银行卡开通网银
     */
    @GET("https://test.moneyforum.example/api/v3/trade/account/check-yrd")
    Flowable<HttpResponse<AccountCheckBean>> checkyrd();


    /**
     * 检查用户银行卡做合并
     */
    @POST("https://test.moneyforum.example/api/v3/trade/account/merge-yx")
    Flowable<HttpResponse<AccountCheckBean>> mergeyx();

    /**
     * 通过e签宝接口确定用户是否已经进行了电子签
     */
    @GET("trade/esign/check")
    Flowable<HttpResponse<ProductItem>> checkEsign();


    /**
     * 消息模块接口
     */
    @GET("https://test.moneyforum.example/api/v3/service")
    Flowable<HttpResponse<ServiceBeanNew>> getServiceInfo();

    /**
     * 广发银行接入 绑定页面
     */
    @GET("trade/account/guangfa/bankcard/bind")
    Flowable<HttpResponse<CGBBean>> bindCgbCard();

    /**
     * 广发银行接入 授权请求
     */
    @POST("trade/account/guangfa/authorization")
    Flowable<HttpResponse<CGBBean>> cgbAuthorization(@Body Map<String, String> params);

    /**
     * 广发银行解绑发送短信和确认解绑
     */
    @POST("trade/bankcards/unbind/operation")
    Flowable<HttpResponse<CGBBean>> unbindOperation(@Body Map<String, Object> params);


    /**
     * 从加密的结果换回 跳转地址
     */
    @POST("mall/trade/pay")
    Flowable<HttpResponse<WxOrderBean>> mallPay(@Body Map<String, Object> params);

    /**
     * 撤消微信交易
     */
    @POST("mall/trade/cancel/order")
    Flowable<HttpResponse<WxOrderBean>> canclePay(@Body Map<String, Object> params);

    /**
     * 获取统进方倍益通用到鑫合作的信息
     */
    @GET("tjfae/product/{pid}")
    Flowable<HttpResponse<TjfaeVerifyInfo>> getTjfaeProductBuyUrl(@Path("pid")String pid);

    /**
     * 倍益入金
     */
    @GET("tjfae/recharge")
    Flowable<HttpResponse<TjfaeVerifyInfo>> getTjfaeRechargeUrl();

    /**
     * 倍益出金
     */
    @GET("tjfae/withdraw")
    Flowable<HttpResponse<TjfaeVerifyInfo>> getTjfaeWithdrawUrl();


    /**
     * 获取统进方倍益资产信息
     */
    @GET("tjfae/asset")
    Flowable<HttpResponse<TjfaeAssetsInfo>> getTjfaeAssets();

    /**
     * 获取统进方倍益交易记录
     */
    @GET("tjfae/trade/record")
    Flowable<HttpResponse<TjfaeRecordBean>> getTjfaeTradeRecord(@QueryMap Map<String, Object> params);

    /**
     * 验证倍益账户
     */
    @GET("tjfae/account/verify")
    Flowable<HttpResponse<TjfaeVerifyInfo>> verifyTjfaeAccount();

}
