package com.lanbelio.guihua.webservice.http;

import com.lanbelio.guihua.webservice.apibean.AssetSxbApiBean;
import com.lanbelio.guihua.webservice.apibean.BankForCreateApiBean;
import com.lanbelio.guihua.webservice.apibean.BanksApiBean;
import com.lanbelio.guihua.webservice.apibean.BanksForUserApiBean;
import com.lanbelio.guihua.webservice.apibean.HtmlBeanApiBean;
import com.lanbelio.guihua.webservice.apibean.MoveSxbApiBean;
import com.lanbelio.guihua.webservice.apibean.OrderCouponApiBean;
import com.lanbelio.guihua.webservice.apibean.ProfileBeanApiBean;
import com.lanbelio.guihua.webservice.apibean.ProvincesOrCitysApiBean;
import com.lanbelio.guihua.webservice.apibean.SavingOrdersApiBean;
import com.lanbelio.guihua.webservice.apibean.SxbOrderApiBean;
import com.lanbelio.guihua.webservice.apibean.SxbPreRedeemApiBean;
import com.lanbelio.guihua.webservice.apibean.TimiOrderCouponApiBean;
import com.lanbelio.guihua.webservice.apibean.ValueDateApiBean;
import com.lanbelio.guihua.webservice.apibean.XinMiOrderApiBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The module's server API for a signed-in user. Each answer is {"success": ..., "data": ...,
 * "messages": ...}; a call returns it parsed or throws a GHError (see GHHttpHepler).
 */
public interface GHHttpIService {

    @GET("accounts/profile/mine")
    ProfileBeanApiBean getProfileMine();

    @GET("sxb/asset")
    AssetSxbApiBean getAssetSxb();

    @GET("timi/hike/mine")
    GHApiResult<String> getTimiHikeInfo();

    @GET("timi/coupons/mine")
    GHApiResult<String> getMyTIMICouponsList(@QueryMap Map<String, String> params);

    @GET("orders/{uid}/contract")
    HtmlBeanApiBean getContract(@Path("uid") String uid, @Query("id") int id);

    @GET("products/value_date")
    ValueDateApiBean getValueDate(@QueryMap Map<String, String> params);

    /**
     * The user's bank cards.
     */
    @GET("bankcards")
    BanksForUserApiBean getBanksCardList(@QueryMap Map<String, String> params);

    /**
     * The banks a card may be added for.
     */
    @GET("banks")
    BanksApiBean getBanks(@QueryMap Map<String, String> params);

    /**
     * params: bank_id, bankcard_number, division_id, mobile_phone; partner goes in the query.
     */
    @FormUrlEncoded
    @POST("bankcards")
    BankForCreateApiBean createBank(@FieldMap Map<String, String> params, @QueryMap Map<String, String> query);

    /**
     * params as for createBank, with the card's uid.
     */
    @FormUrlEncoded
    @PUT("bankcards")
    BankForCreateApiBean update_bankcard(@FieldMap Map<String, String> params);

    @GET("division/{year}/provinces")
    ProvincesOrCitysApiBean getProvinces(@Path("year") String year);

    @GET("division/{year}/{province_id}/prefectures")
    ProvincesOrCitysApiBean getCitys(@Path("year") String year, @Path("province_id") String provinceId);

    /**
     * The coupons usable for an order of the product uid.
     */
    @GET("products/{uid}/coupons")
    OrderCouponApiBean getOrderCouponBean(@Path("uid") String uid, @QueryMap Map<String, String> params);

    @GET("timi/products/{uid}/coupons")
    TimiOrderCouponApiBean getTiMiOrderCouponBean(@Path("uid") String uid, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("xinmi/orders")
    XinMiOrderApiBean createOrderForXinMi(@FieldMap Map<String, String> params);

    /**
     * Pays the order uid with the SMS code in params.
     */
    @FormUrlEncoded
    @POST("xinmi/orders/{uid}/pay")
    XinMiOrderApiBean payOrderForXinMi(@Path("uid") String uid, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sxb/orders")
    SxbOrderApiBean createOrderForSxb(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sxb/orders/{uid}/pay")
    SxbOrderApiBean payOrderForSxb(@Path("uid") String uid, @FieldMap Map<String, String> params);

    /**
     * What may still be redeemed from the product uid.
     */
    @GET("sxb/{uid}/redeem")
    SxbPreRedeemApiBean getPreRedeem(@Path("uid") String uid);

    /**
     * Redeems (moves out) an amount.
     */
    @FormUrlEncoded
    @POST("sxb/redeem")
    MoveSxbApiBean moveSxb(@FieldMap Map<String, String> params);

    /**
     * params: offset, count, and only_due for the orders not yet due.
     */
    @GET("savings/orders")
    SavingOrdersApiBean getSavingOrder(@QueryMap Map<String, String> params);
}
