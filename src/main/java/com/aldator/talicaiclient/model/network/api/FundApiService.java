/*
 * Declares the Retrofit HTTP endpoints for the fund side of the client: fund detail, net values
 * and graphs, account opening and bank-card binding, buying and selling funds and wallet products,
 * aip plans, Fund52 challenge plans, optional funds, channels, IPOs and index news. Each method
 * maps its arguments onto one request: @Path values fill URL segments, @Query and @QueryMap add
 * query parameters, and @Body maps are serialized by the configured converter. Every response is
 * wrapped in HttpResponse. Relative paths resolve against the Retrofit base URL, while methods
 * annotated with an absolute URL go to that address whatever the base URL is. Several trade flows
 * use a path and its sms counterpart, and nothing in this interface enforces which is called
 * first.
 */
package com.aldator.talicaiclient.model.network.api;

import com.google.gson.JsonObject;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.ProductInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.DealHistoryBean;
import com.aldator.talicaiclient.model.bean.DividendRecordBean;
import com.aldator.talicaiclient.model.bean.Fund52ModelBean;
import com.aldator.talicaiclient.model.bean.Fund52PlanAmountBean;
import com.aldator.talicaiclient.model.bean.Fund52PlanLocalInfo;
import com.aldator.talicaiclient.model.bean.Fund52SummaryBean;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.model.bean.FundBankBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundCityBean;
import com.aldator.talicaiclient.model.bean.FundEntranceBean;
import com.aldator.talicaiclient.model.bean.FundGraphBean;
import com.aldator.talicaiclient.model.bean.FundNetValueBean;
import com.aldator.talicaiclient.model.bean.FundPositionRecordBean;
import com.aldator.talicaiclient.model.bean.FundRecommenBean;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.model.bean.FundSubjectBean;
import com.aldator.talicaiclient.model.bean.FundTabBean;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1SelectedCombs;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.bean.IndexNews;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.LabelBean;
import com.aldator.talicaiclient.model.bean.NetPositionBean;
import com.aldator.talicaiclient.model.bean.PreBuyInfo;
import com.aldator.talicaiclient.model.bean.SchemaTradeBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.model.bean.UserRecomFund;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.model.bean.WalletEarningsBean;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FundApiService {

    /**
     * The fund code is URL-encoded into its segment, so a code containing a slash stays one
     * segment instead of splitting the path.
     */
    @GET("fund/{fund_code}")
    Flowable<HttpResponse<FundBean>> fundDetail(@Path("fund_code") String fundCode);

    @GET("fund/{fund_code}/graph")
    Flowable<HttpResponse<FundGraphBean>> fundGraph(@Path("fund_code") String fundCode, @Query("during") String during);

    @GET("fund/trade/fee_rate")
    Flowable<HttpResponse<FundTradeBean>> fundBuyRate(@QueryMap Map<String, Object> options);

    /**
     * Shares the fund_code segment with fundDetail and fundGraph, adding free-form query options
     * to the navs path.
     */
    @GET("fund/{fund_code}/navs")
    Flowable<HttpResponse<List<FundNetValueBean>>> fundNetValue(@Path("fund_code") String fundCode, @QueryMap Map<String, Object> options);

    @GET("fund/wallet/asset")
    Flowable<HttpResponse<WalletBean>> getWalletAsset();

    /**
     * The body is a String-to-String map, so every value is serialized as a string; the matching
     * sms step posts the same map type to fund/trade/buy_sms.
     */
    @POST("fund/trade/buy")
    Flowable<HttpResponse<FundTradeBean>> fundOrderVerify(@Body Map<String, String> options);


    /**
     * The _wallet variants go to fund/trade/product/... instead of fund/trade/... with the same
     * body and response types, so the caller picks the flow by which method it calls.
     */
    @POST("fund/trade/product/buy")
    Flowable<HttpResponse<FundTradeBean>> fundOrderVerify_wallet(@Body Map<String, String> options);

    //short msg
    @POST("fund/trade/buy_sms")
    Flowable<HttpResponse<FundTradeBean>> fundTradeBuy(@Body Map<String, String> options);

    //prebuy_info
    @GET("fund/wallet/pre/buy")
    Flowable<HttpResponse<PreBuyInfo>> getPreBuyInfo();


    /**
     * Sms counterpart of fundOrderVerify_wallet under the product buy path.
     */
    @POST("fund/trade/product/buy/sms")
    Flowable<HttpResponse<FundTradeBean>> fundTradeBuy_wallet(@Body Map<String, String> options);

    //getVerifyCode
    @POST("fund/account/open/account/sms")
    Flowable<HttpResponse<FundTradeBean>> getVerifyCodeByOpeningAccount(@Body Map<String, String> options);

    //getBanks
    @GET("fund/account/banks")
    Flowable<HttpResponse<List<FundBankBean>>> getFundBanks();

    /**
     * Returns FundBankCardBean, the same type as binding and listing bank cards, so one bean class
     * must accept all three payloads.
     */
    @POST("fund/account/open/account")
    Flowable<HttpResponse<FundBankCardBean>> openingAccountBindCard(@Body Map<String, String> options);

    //get_cities
    @GET("fund/account/cities")
    Flowable<HttpResponse<List<FundCityBean>>> getFundCities(@QueryMap Map<String, Object> options);

    //bind card sms
    @POST("fund/account/bankcards/sms")
    Flowable<HttpResponse<FundTradeBean>> bindFundBankCardsSms(@Body Map<String, String> options);

    /**
     * Shares the path with the two getBankCards overloads; only the HTTP method separates binding
     * a card from reading cards.
     */
    @POST("fund/account/bankcards")
    Flowable<HttpResponse<FundBankCardBean>> bindFundBankCards(@Body Map<String, String> options);

    @GET("fund/account/bankcards")
    Flowable<HttpResponse<FundBankCardBean>> getBankCards();

    /**
     * Unlike the no-argument overload, this one always sends pathway because an int cannot be
     * null, e.g. getBankCards(0) still adds pathway=0.
     */
    @GET("fund/account/bankcards")
    Flowable<HttpResponse<FundBankCardBean>> getBankCards(@Query("pathway") int pathway);

    /**
     * Wallet buy and redeem take Map<String, Object> bodies, unlike the String maps of the fund
     * trade calls, so values here need not be strings.
     */
    @POST("fund/wallet/buy")
    Flowable<HttpResponse<FundTradeBean>> verifyWalletBuy(@Body Map<String, Object> options);

    @POST("fund/wallet/buy/sms")
    Flowable<HttpResponse<FundTradeBean>> buyWallet(@Body Map<String, Object> options);

    @GET("fund/selected")
    Flowable<HttpResponse<List<FundEntranceBean>>> getUserSelectedFunds();

    /**
     * Different path from getWalletAsset but the same WalletBean type, so that class must accept
     * both payloads.
     */
    @GET("fund/wallet/mine")
    Flowable<HttpResponse<WalletBean>> getWalletDetail();

    @POST("fund/wallet/sell")
    Flowable<HttpResponse<FundTradeBean>> verifyWalletRedeem(@Body Map<String, Object> options);

    /**
     * Sms counterpart of verifyWalletRedeem, posting the same map type.
     */
    @POST("fund/wallet/sell_sms")
    Flowable<HttpResponse<FundTradeBean>> redeemWallet(@Body Map<String, Object> options);

    /**
     * Relative path, unlike the V3 methods below, so it follows the base URL.
     */
    @GET("fund/trade/mine")
    Flowable<HttpResponse<NetPositionBean>> getmyFundTradeInfo();

    /**
     * An absolute URL makes Retrofit ignore the base URL, so changing the base URL does not
     * redirect this call.
     */
    @GET("https://test.app.example/api/v3/fund/trade/mine")
    Flowable<HttpResponse<NetPositionBean>> getmyFundTradeInfoV3();

    /**
     * Overloads the name above; adding product_code switches the response to
     * FundPositionRecordBean instead of NetPositionBean.
     */
    @GET("https://test.app.example/api/v3/fund/trade/mine/{product_code}")
    Flowable<HttpResponse<FundPositionRecordBean>> getmyFundTradeInfoV3(@Path("product_code") String productCode);

    @GET("fund/trade/product/deals")
    Flowable<HttpResponse<List<TradingRecordBean>>> getWalletRecordData(@QueryMap Map<String, Object> options);

    /**
     * Absolute URL on its own host, so it is unaffected by the base URL and by the other absolute
     * endpoints.
     */
    @GET("https://www.app.example/api/v3/fund/trade/deals")
    Flowable<HttpResponse<List<TradingRecordBean>>> getTradeRecord(@QueryMap Map<String, Object> options);

    @GET("fund/trade/deal/{apply_serial}")
    Flowable<HttpResponse<TradingRecordBean>> getTradeRecordByOrder(@Path("apply_serial") String applySerial);

    /**
     * The long user id is written into the path as decimal text, e.g. 42 gives
     * fund/trade/deal_histories/42, with options as query parameters.
     */
    @GET("fund/trade/deal_histories/{user_id}")
    Flowable<HttpResponse<List<DealHistoryBean>>> getTradeRecordNew(@Path("user_id") long user_id, @QueryMap Map<String, Object> options);

    /**
     * Absolute index/head URL returning the same list type as getChannelList, so both feed
     * InvestmentChannelBean parsing.
     */
    @GET("https://test.app.example/api/v3/index/head")
    Flowable<HttpResponse<List<InvestmentChannelBean>>> getChannelList2(@QueryMap Map<String, Object> options);

    @GET("fund/hot_funds")
    Flowable<HttpResponse<List<FundBean>>> getHotFunds();


    @GET("fund/knowledge")
    Flowable<HttpResponse<List<FundRecommenBean>>> getFundRecommend();

    /**
     * start and limit are primitives and are always sent, e.g. start 20 and limit 10 give
     * fund/{code}/posts?start=20&limit=10.
     */
    @GET("fund/{fund_code}/posts")
    Flowable<HttpResponse<ProductInfo>> getFundDiscussion(@Path("fund_code") String code, @Query("start") int start, @Query("limit") int limit);

    /**
     * POST and GET share fund/optional. The add response is typed Object, so its payload is not
     * bound to a bean.
     */
    @POST("fund/optional")
    Flowable<HttpResponse<Object>> addOptional(@Body Map<String, Object> code);

    @GET("fund/optional")
    Flowable<HttpResponse<List<FundNetValueBean>>> getOptionalFund(@QueryMap Map<String, Object> options);

    /**
     * The argument named code fills the optional_id segment of the delete path.
     */
    @DELETE("fund/optional/{optional_id}")
    Flowable<HttpResponse<FundNetValueBean>> delOptionalFund(@Path("optional_id") String code);

    /**
     * Map<String, Integer> limits these query values to integers.
     */
    @GET("fund/user/recommends")
    Flowable<HttpResponse<List<UserRecomFund>>> getUserRecomFund(@QueryMap Map<String, Integer> options);

    /**
     * Declares a concrete ArrayList rather than List as the payload type.
     */
    @GET("fund/trade/shares/{fund_code}")
    Flowable<HttpResponse<ArrayList<FundBankCardBean>>> fundSharesCards(@Path("fund_code") String code);

    @POST("user/settings/push")
    Flowable<HttpResponse<UserBean>> pushSettings(@Body Map<String, Object> options);

    /**
     * aip detail and next_time both deserialize into FundSchemaBean, differing only in path and
     * query options.
     */
    @GET("fund/aip/detail")
    Flowable<HttpResponse<FundSchemaBean>> getFundSchemaInfo(@QueryMap Map<String, Object> options);

    @GET("fund/aip/list")
    Flowable<HttpResponse<List<FundSchemaBean>>> getSchedulePlanRecord(@QueryMap Map<String, Object> options);

    @GET("fund/aip/deals")
    Flowable<HttpResponse<List<SchemaTradeBean>>> getSchemaTradeRecord(@QueryMap Map<String, Object> options);

    @GET("fund/aip/next_time")
    Flowable<HttpResponse<FundSchemaBean>> getSchedulePlanNextTime(@QueryMap Map<String, Object> options);

    /**
     * The aip add, stop, pause, resume and edit calls take Map<String, Object> bodies, while
     * fundScheduleSms takes a String map.
     */
    @POST("fund/aip/add")
    Flowable<HttpResponse<FundTradeBean>> fundScheduleSetting(@Body Map<String, Object> options);

    @POST("fund/aip/sms")
    Flowable<HttpResponse<FundTradeBean>> fundScheduleSms(@Body Map<String, String> options);

    @POST("fund/aip/stop")
    Flowable<HttpResponse<FundTradeBean>> fundScheduleStop(@Body Map<String, Object> options);

    @POST("fund/aip/pause")
    Flowable<HttpResponse<FundTradeBean>> fundSchedulePause(@Body Map<String, Object> options);

    @POST("fund/aip/resume")
    Flowable<HttpResponse<FundTradeBean>> fundScheduleResume(@Body Map<String, Object> options);

    @POST("fund/aip/edit")
    Flowable<HttpResponse<FundTradeBean>> fundScheduleEdit(@Body Map<String, Object> options);

    /**
     * The cancel step returns TradingRecordBean, but its sms counterpart tradeCancelSMS returns
     * FundTradeBean.
     */
    @POST("fund/trade/cancel")
    Flowable<HttpResponse<TradingRecordBean>> verifyTradeCancel(@Body Map<String, Object> options);

    @GET("fund/wallet/graph")
    Flowable<HttpResponse<FundGraphBean>> getWalletGraph(@Query("graph_type") String graph_type);

    @GET("fund/wallet/history_yield")
    Flowable<HttpResponse<List<WalletEarningsBean>>> getWalletEarningsHistory(@QueryMap Map<String, Object> options);

    @GET("index/news_list")
    Flowable<HttpResponse<PostInfo>> getIndexNewsList(@QueryMap Map<String, Object> options);

    @GET("https://test.app.example/api/v3/index/news")
    Flowable<HttpResponse<List<IndexNews>>> getIndexNews();

    /**
     * Sell step paired with fund/trade/sell_sms below; the _wallet pair uses the product/sell
     * paths.
     */
    @POST("fund/trade/sell")
    Flowable<HttpResponse<FundTradeBean>> fundFeeVerify(@Body Map<String, String> options);

    @POST("fund/trade/sell_sms")
    Flowable<HttpResponse<FundTradeBean>> fundTradeFee(@Body Map<String, String> options);

    @POST("fund/trade/product/sell")
    Flowable<HttpResponse<FundTradeBean>> fundFeeVerify_wallet(@Body Map<String, String> options);

    @POST("fund/trade/product/sell/sms")
    Flowable<HttpResponse<FundTradeBean>> fundTradeFee_wallet(@Body Map<String, String> options);

    @GET("fund/trade/dividends")
    Flowable<HttpResponse<List<DividendRecordBean>>> getDividendRecord(@QueryMap Map<String, Object> options);

    @POST("fund/trade/change_dividend_type")
    Flowable<HttpResponse<FundBean>> changeDividendType(@Body Map<String, String> options);

    @POST("fund/trade/cancel_sms")
    Flowable<HttpResponse<FundTradeBean>> tradeCancelSMS(@Body Map<String, String> options);

    @GET("fund/challenge/all")
    Flowable<HttpResponse<List<Fund52TradeBean>>> getFund52ChallengeAll();

    @GET("fund/challenge/index")
    Flowable<HttpResponse<Fund52TradeBean>> getFund52TradeInfo(@QueryMap Map<String, Object> options);

    /**
     * plan_id is an int query parameter and is always sent.
     */
    @GET("fund/challenge/position")
    Flowable<HttpResponse<NetPositionBean>> getmyFund52TradeInfo(@Query("plan_id") int plan_id);

    @GET("fund/challenge/model")
    Flowable<HttpResponse<List<Fund52ModelBean>>> getPlanModelInfo();

    /**
     * The String argument fills the value segment of the model amount path.
     */
    @GET("fund/challenge/model/{value}/amount")
    Flowable<HttpResponse<Fund52PlanAmountBean>> getPlanAmountsInfo(@Path("value") String id);

    @POST("fund/challenge/plan/add")
    Flowable<HttpResponse<FundTradeBean>> fund52PlanAdd(@Body Map<String, Object> options);

    @POST("fund/challenge/plan/verify")
    Flowable<HttpResponse<FundTradeBean>> verfifyFund52Plan(@Body Map<String, Object> options);

    /**
     * Uses PUT on the same path that fund52PlanAdd POSTs to, so only the HTTP method separates
     * changing the card from adding a plan.
     */
    @PUT("fund/challenge/plan/add")
    Flowable<HttpResponse<FundTradeBean>> changePlanBankcard(@Body Map<String, Object> options);

    /**
     * The int id fills the plan_id segment.
     */
    @GET("fund/challenge/plans/{plan_id}")
    Flowable<HttpResponse<Fund52PlanLocalInfo>> getPlanInfo(@Path("plan_id") int id);

    /**
     * The stop and redeem calls return HttpResponse<Object>, leaving their payload untyped.
     */
    @POST("fund/challenge/plan/stop")
    Flowable<HttpResponse<Object>> stopFund52Plan(@Body Map<String, Object> options);

    @POST("fund/challenge/plan/sell")
    Flowable<HttpResponse<Object>> redeemFund52WeekVerify(@Body Map<String, Object> options);

    @POST("fund/challenge/plan/sell/sms")
    Flowable<HttpResponse<Object>> redeemFund52Week(@Body Map<String, Object> options);

    @GET("fund/challenge/summary")
    Flowable<HttpResponse<Fund52SummaryBean>> getFund52Summary(@QueryMap Map<String, Object> options);

    @POST("fund/optional/batch")
    Flowable<HttpResponse<Object>> addBatchOptional(@Body Map<String, Object> options);

    /**
     * Returns Observable, not Flowable like the other calls here, so the configured call adapter must produce
     * both types.
     */
    @GET("fund/search")
    Observable<HttpResponse<List<FundSearchResult>>> searchFund(@QueryMap Map<String, Object> options);

    /**
     * The trailing slash is kept, so the request path ends in channels/.
     */
    @GET("https://test.app.example/api/v3/channels/")
    Flowable<HttpResponse<List<InvestmentChannelBean>>> getChannelList(@QueryMap Map<String, Object> options);

    /**
     * Returns a raw Gson JsonObject instead of a bean, so callers read its fields by name.
     */
    @GET("https://test.app.example/api/v3/channels/{ctype}")
    Flowable<HttpResponse<JsonObject>> getChannelData(@Path("ctype") int ctype);

    @GET("https://test.app.example/api/v3/channels/{ctype}/discuss/posts")
    Flowable<HttpResponse<List<PostInfo>>> getChannelPostData(@Path("ctype") int ctype, @QueryMap Map<String, Object> options);

    @GET("https://test.app.example/api/v3/channels/{ctype}/recommend/posts")
    Flowable<HttpResponse<List<PostInfo>>> getChannelRecPostData(@Path("ctype") int ctype, @QueryMap Map<String, Object> options);

    /**
     * Same URL and query shape as getChannelIPOData2; the two differ only in the bean list the
     * response is parsed into.
     */
    @GET("https://test.app.example/api/v3/ipos")
    Flowable<HttpResponse<List<InvestmentChannelBean.IPOBean>>> getChannelIPOData(@QueryMap Map<String, Object> options);

    @GET("https://test.app.example/api/v3/ipos")
    Flowable<HttpResponse<List<InvestmentChannelBean.NationalDebtBean>>> getChannelIPOData2(@QueryMap Map<String, Object> options);

    @GET("https://test.app.example/api/v3/ipos/index")
    Flowable<HttpResponse<InvestmentChannelBean.ChannelModule>> getChannelIPOInfo(@QueryMap Map<String, Object> options);

    /**
     * Subscribe and unsubscribe hit the same path and differ only in HTTP method, both passing the
     * IPO id as a query parameter.
     */
    @POST("https://test.app.example/api/v3/ipos/subscriptions")
    Flowable<HttpResponse<Object>> subscribeIPO(@Query("ipo") int ipo);

    @HTTP(method = "DELETE", path = "https://test.app.example/api/v3/ipos/subscriptions", hasBody = true)
    Flowable<HttpResponse<Object>> unSubscribeIPO(@Query("ipo") int ipo);

    @GET("https://test.app.example/api/v3/channels/types")
    Flowable<HttpResponse<List<LabelBean>>> getChannelTypes();

    @GET("https://test.app.example/api/v3/channels/{ctype}/topics")
    Flowable<HttpResponse<List<TopicBean>>> getChannelTopicData(@Path("ctype") int ctype);

    @GET("https://test.app.example/api/v3/fund/subjects/{subject_id}")
    Flowable<HttpResponse<FundSubjectBean>> getFundSubject(@Path("subject_id") int subject_id);

    /**
     * Follow and unfollow share this path, using POST and DELETE.
     */
    @POST("https://test.app.example/api/v3/channels/{channel_id}/follows")
    Flowable<HttpResponse<Object>> followChannel(@Path("channel_id") int channel_id);

    @DELETE("https://test.app.example/api/v3/channels/{channel_id}/follows")
    Flowable<HttpResponse<Object>> unFollowChannel(@Path("channel_id") int channel_id);

    /**
     * The v3 and v4 index endpoints return different bean types, FundTabBean and FundTabBeanV1.
     */
    @GET("https://test.app.example/api/v3/fund/index")
    Flowable<HttpResponse<FundTabBean>> getFundTabData();

    @GET("https://test.app.example/api/v4/fund/index")
    Flowable<HttpResponse<FundTabBeanV1>> getFundTabDataV4();

    @GET("https://test.app.example/api/v4/fund/combs/selected")
    Flowable<HttpResponse<FundTabBeanV1SelectedCombs>> getFundSelected();
}
