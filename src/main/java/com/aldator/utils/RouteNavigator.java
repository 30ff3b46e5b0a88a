/*
 * Opens app screens through ARouter without the caller knowing the target class. Each method
 * builds a route path, attaches extras under fixed string keys and then calls navigation(), so the
 * extras must be added before navigation() to reach the screen. No state is kept between calls.
 * The path strings and key names are the contract with the receiving screens, so renaming either
 * here breaks that screen's lookup.
 */
package com.aldator.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ProductItem;

public class RouteNavigator {

    public static void openLogin() {// 普通登录
        ARouter.getInstance()
                .build("/path/login")
                .navigation();
    }

    /**
     * Uses the same "/path/login" route as openLogin. Only the int extra "quick" set to 1 marks
     * the quick variant, because openLogin sends no "quick" extra at all.
     */
    public static void openQuickLogin() {// 快速登录
        ARouter.getInstance()
                .build("/path/login")
                .withInt("quick", 1)
                .navigation();
    }

    /**
     * Passes the activity id and both flags as separate extras. The product bean goes in as a
     * Serializable, so NewProductsBean must stay Serializable for the bundle to accept it.
     */
    public static void openPaying(String activityId, boolean isShow, boolean isShowRisk, NewProductsBean bean) {
        ARouter.getInstance()
                .build("/trade/paying")
                .withString("id", activityId)
                .withBoolean("isShow",isShow)
                .withBoolean("isShowRisk", isShowRisk)
                .withSerializable("product",bean)
                .navigation();
    }

    public static void openInvestProductWithSource(String activityId, boolean clickToDetail, boolean isOpenRisk, NewProductsBean bean, String page_source) {
        // Reorders the arguments and fixes isFromTwelve to false. For example, ("a", true, false,
        // b, "home") becomes openInvestProduct("a", true, b, false, false, "home").
        openInvestProduct(activityId, clickToDetail, bean, false, isOpenRisk, page_source);
    }

    /**
     * clickToDetail is sent under the key "isShow", not under its own name. The receiving screen
     * must therefore read "isShow" to get it.
     */
    public static void openInvestProduct(String activityId, boolean clickToDetail, NewProductsBean bean, boolean isFromTwelve, boolean isOpenRisk, String page_source) {
        ARouter.getInstance()
                .build("/invest/product")
                .withString("page_source", page_source)
                .withString("activityId", activityId)
                .withBoolean("isShow", clickToDetail)
                .withBoolean("isFromTwelve",isFromTwelve)
                .withBoolean("isOpenRisk", isOpenRisk)
                .withSerializable("product",bean)
                .navigation();
    }

    public static void openFundService() {
        ARouter.getInstance()
                .build("/fund/service")
                .navigation();
    }

    public static void openFundFavorite() {
        ARouter.getInstance()
                .build("/fund/favorite")
                .navigation();
    }

    public static void openFundRecommend() {
        ARouter.getInstance()
                .build("/fund/recommend")
                .navigation();
    }

    /**
     * Both the schedule id and the fee travel as strings, so the target screen parses any number
     * it needs from "fee".
     */
    public static void openFundScheduleDetail(String idSchedule, String currentFee) {
        ARouter.getInstance()
                .build("/fund/schedule/detail")
                .withString("id",idSchedule)
                .withString("fee",currentFee)
                .navigation();
    }

    /**
     * The int channel is stored under the key "activitie_id", and the coupon screen must read that
     * exact spelling.
     */
    public static void openCouponMine(int channel) {
        ARouter.getInstance()
                .build("/coupon/mine")
                .withInt("activitie_id",channel)
                .navigation();
    }

    /**
     * Uses the same "couponsInfo" key as openMonthlyCoupon, but each method opens a different
     * route.
     */
    public static void openCouponHistory(GHCouponsInfo couponsInfo) {
        ARouter.getInstance()
                .build("/coupon/history")
                .withSerializable("couponsInfo",couponsInfo)
                .navigation();
    }

    public static void openMonthlyCoupon(GHCouponsInfo couponsInfo) {
        ARouter.getInstance()
                .build("/path/monthlycoupon")
                .withSerializable("couponsInfo",couponsInfo)
                .navigation();
    }

    public static void openPortfolioRank() {
        ARouter.getInstance()
                .build("/fund/portfolio_rank")
                .navigation();
    }

    /**
     * The keys "activity_id" and "round_no" differ from the parameter names, so keep them in step
     * with the record screen.
     */
    public static void openRoundRecord(String activiceId, int round) {
        ARouter.getInstance()
                .build("/trade/round_record")
                .withString("activity_id", activiceId)
                .withInt("round_no", round)
                .navigation();
    }

    /**
     * The JSON string is sent under "pageUrl", while openGcbAuthorize sends its string under
     * "url". Each authorize screen reads only its own key.
     */
    public static void openTjfaeAuthorize(String postJson) {
        ARouter.getInstance()
                .build("/trade/tjfae_authorize")
                .withString("pageUrl", postJson)
                .navigation();
    }

    public static void openTjfaeRecord() {
        ARouter.getInstance()
                .build("/trade/tjfae_record")
                .navigation();
    }

    public static void openTjfaeProductDetail(ProductItem productItem) {
        ARouter.getInstance()
                .build("/trade/tjfae_product_detail")
                .withSerializable("product", productItem)
                .navigation();
    }

    public static void openGcbAuthorize(String postJson) {
        ARouter.getInstance()
                .build("/trade/gcb_authorize")
                .withString("url", postJson)
                .navigation();
    }

    /**
     * The address goes under "baseUrl" for the shared web page route.
     */
    public static void openWebPage(String url) {
        ARouter.getInstance()
                .build("/base/webpage")
                .withString("baseUrl", url)
                .navigation();
    }

    public static void openFund52PlanSetting() {
        ARouter.getInstance()
                .build("/fund/52plan/setting")
                .navigation();
    }

    /**
     * Unlike openPaying, this route takes a whole OrderBean plus the activity id under
     * "activity_id" instead of separate flags.
     */
    public static void openPayingNew(OrderBean orderBean,String activityId) {
        ARouter.getInstance()
                .build("/trade/paying_new")
                .withSerializable("orderBean", orderBean)
                .withString("activity_id", activityId)
                .navigation();
    }

    /**
     * dealId goes as an int and confitid as a string. The target must read each with the matching
     * typed getter.
     */
    public static void openReinvestManage(int dealId, String confitid) {
        ARouter.getInstance()
                .build("/reinvest/manage")
                .withInt("dealId", dealId)
                .withString("confitid", confitid)
                .navigation();
    }
}
