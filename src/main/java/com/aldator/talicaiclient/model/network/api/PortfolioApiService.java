/*
 * Declares the Retrofit calls for portfolio advisers and fund trades: following, rankings, adviser
 * info, fund mix and return graph, trade history with reason tags, and the buy flow with its fee
 * rates. Unlike the note, plan and subject calls, these paths are relative and have no leading
 * slash, so Retrofit appends them to the base URL of the instance that creates this interface.
 * Each call returns a Flowable of HttpResponse that fires on subscription.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.talicaiclient.model.bean.FundBuyInfo;
import com.aldator.talicaiclient.model.bean.FundGraphBean;
import com.aldator.talicaiclient.model.bean.FundRateBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.bean.PortfolioAttention;
import com.aldator.talicaiclient.model.bean.PortfolioBean;
import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.model.bean.PortfolioRank;
import com.aldator.talicaiclient.model.bean.PortfolioTradeBean;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * Follow and unfollow share one path and differ only in POST versus DELETE, and neither sends a
 * body. A trade history entry is read with GET and its reason tag is changed with PUT on that same
 * path; its id is a String, while user and follow ids are long. portfolioBuy and
 * verifyPortfolioBuy post body maps to two separate endpoints, and both answer with FundTradeBean.
 * getPortfolioRanking takes String query values, while the other query maps take Object values,
 * which Retrofit turns into text with toString.
 */
public interface PortfolioApiService {

    //取消关注投顾
    @DELETE("fund/custom_portfolio/follow/{followed_id}")
    Flowable<HttpResponse<Object>> delAttentionPortfolio(@Path("followed_id") long id);

    //关注投顾
    @POST("fund/custom_portfolio/follow/{followed_id}")
    Flowable<HttpResponse<Object>> attentionPortfolio(@Path("followed_id") long id);

    //投顾排行榜
    @GET("fund/custom_portfolio/ranking")
    Flowable<HttpResponse<List<PortfolioRank>>> getPortfolioRanking(@QueryMap Map<String, String> params);

    //投顾关注
    @GET("fund/custom_portfolio/followed")
    Flowable<HttpResponse<List<PortfolioAttention>>> getPortfolioAttention(@QueryMap Map<String, Object> params);

    //投顾基本信息
    @GET("fund/custom_portfolio/{user_id}/info")
    Flowable<HttpResponse<PortfolioBean>> getPortfolioInfo(@Path("user_id") long userId);

    //投顾组合配置
    @GET("fund/custom_portfolio/{user_id}/funds")
    Flowable<HttpResponse<List<PortfolioConfigBean>>> getPortfolioConfig(@Path("user_id") long userId);

    //投顾组合收益曲线
    @GET("fund/custom_portfolio/{user_id}/graph")
    Flowable<HttpResponse<FundGraphBean>> getPortfolioGraphInfo(@Path("user_id") long userId, @Query("during") String during);

    //跟买交易详情
    @GET("fund/trade/deal_history/{history_id}")
    Flowable<HttpResponse<PortfolioTradeBean>> getTradeDetail(@Path("history_id") String historyId);

    //跟买购买页
    @GET("fund/details")
    Flowable<HttpResponse<List<FundBuyInfo>>> getFundDetails(@QueryMap Map<String, Object> params);

    //跟买购买页
    @GET("fund/trade/purchase_fee_rate")
    Flowable<HttpResponse<List<FundRateBean>>> getBuyFeeRate(@QueryMap Map<String, Object> params);

    //跟买购买
    @POST("fund/trade/buy_portfolio_sms")
    Flowable<HttpResponse<FundTradeBean>> portfolioBuy(@Body Map<String, Object> params);

    //跟买购买确认
    @POST("fund/trade/buy_portfolio")
    Flowable<HttpResponse<FundTradeBean>> verifyPortfolioBuy(@Body Map<String, Object> params);

    //原因标签
    @GET("fund/trade/reason_tags")
    Flowable<HttpResponse<List<String>>> getResonTags();

    //修改原因标签
    @PUT("fund/trade/deal_history/{history_id}")
    Flowable<HttpResponse<FundTradeBean>> modifierReasonTag(@Path("history_id") String historyId, @Body Map<String, String> params);

    //修改投顾组合信息
    @PUT("fund/custom_portfolio/info")
    Flowable<HttpResponse<Object>> modifyPortfolioInfo(@Body Map<String, Object> params);
}
