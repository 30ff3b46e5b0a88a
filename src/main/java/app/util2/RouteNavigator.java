/*
 * Static shortcuts to screens registered with ARouter: each builds a postcard for a fixed route
 * path, attaches its arguments as extras under fixed keys, and navigates without a context. The
 * key names are the contract with the target screens, so renaming a key here without changing the
 * receiving side loses that argument. Several methods share one path and differ only in extras,
 * such as the three login entries.
 */
package app.util2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ProductItem;

public class RouteNavigator {
    public RouteNavigator() {
    }

    public static void openLogin() {
        ARouter.getInstance().build("/path/login").navigation();
    }

    public static void openPayingNew(OrderBean o, String out_activity_id) {
        ARouter.getInstance().build("/trade/paying_new").withSerializable("orderBean", o).withString("activity_id", out_activity_id).navigation();
    }

    public static void openGcbAuthorize(String url) {
        ARouter.getInstance().build("/trade/gcb_authorize").withString("url", url).navigation();
    }

    public static void openMyCoupons(int id) {
        // The id goes under the key activitie_id, spelled exactly as here.
        ARouter.getInstance().build("/coupon/mine").withInt("activitie_id", id).navigation();
    }

    public static void openCouponHistory(GHCouponsInfo couponsInfo) {
        ARouter.getInstance().build("/coupon/history").withSerializable("couponsInfo", couponsInfo).navigation();
    }

    public static void openMonthlyCoupon(GHCouponsInfo couponsInfo) {
        // Same coupons object and key as openCouponHistory, but sent to a different path.
        ARouter.getInstance().build("/path/monthlycoupon").withSerializable("couponsInfo", couponsInfo).navigation();
    }

    public static void openCreateTopic(int topicType) {
        ARouter.getInstance().build("/topic/create").withInt("topicType", topicType).navigation();
    }

    public static void open52PlanSetting() {
        ARouter.getInstance().build("/fund/52plan/setting").navigation();
    }

    public static void openFundService() {
        ARouter.getInstance().build("/fund/service").navigation();
    }

    public static void openFundScheduleDetail(String constPlanId, String scheduleId) {
        // The plan id goes under id and the schedule id under fee.
        ARouter.getInstance().build("/fund/schedule/detail").withString("id", constPlanId).withString("fee", scheduleId).navigation();
    }

    public static void openFundFavorite() {
        ARouter.getInstance().build("/fund/favorite").navigation();
    }

    public static void openPortfolioRank() {
        ARouter.getInstance().build("/fund/portfolio_rank").navigation();
    }

    public static void openProductDetail(String activityId, boolean withDate, NewProductsBean product, boolean isFromTwelve, boolean isOpenRisk, String pageSource) {
        // The arguments map to the keys page_source, activityId, isShow, isFromTwelve, isOpenRisk
        // and product; withDate is the one sent as isShow.
        ARouter.getInstance().build("/invest/product").withString("page_source", pageSource).withString("activityId", activityId).withBoolean("isShow", withDate).withBoolean("isFromTwelve", isFromTwelve).withBoolean("isOpenRisk", isOpenRisk).withSerializable("product", product).navigation();
    }

    public static void openProductDetailFromSource(String activityId, boolean withDate, boolean isOpenRisk, NewProductsBean product, String pageSource) {
        // Same route with isFromTwelve fixed to false; the argument order differs from
        // openProductDetail, with isOpenRisk before product.
        openProductDetail(activityId, withDate, product, false, isOpenRisk, pageSource);
    }

    public static void openReinvestManage(int pageSource, String activityId) {
        // The int argument is sent as dealId and the string as confitid.
        ARouter.getInstance().build("/reinvest/manage").withInt("dealId", pageSource).withString("confitid", activityId).navigation();
    }

    public static void openRoundRecord(String activityId, int roundNo) {
        ARouter.getInstance().build("/trade/round_record").withString("activity_id", activityId).withInt("round_no", roundNo).navigation();
    }

    public static void openFundRecommend() {
        ARouter.getInstance().build("/fund/recommend").navigation();
    }

    public static void openTjfaeAuthorize(String pageUrl) {
        // The two authorize routes take their URL under different keys: url for the other one,
        // pageUrl here.
        ARouter.getInstance().build("/trade/tjfae_authorize").withString("pageUrl", pageUrl).navigation();
    }

    public static void openTjfaeProductDetail(ProductItem product) {
        ARouter.getInstance().build("/trade/tjfae_product_detail").withSerializable("product", product).navigation();
    }

    public static void openTjfaeRecord() {
        ARouter.getInstance().build("/trade/tjfae_record").navigation();
    }

    public static void openPaying(String productId, boolean withDate, boolean isOpenRisk, NewProductsBean product) {
        // Unlike openProductDetail, the risk flag is sent under isShowRisk and the id under id.
        ARouter.getInstance().build("/trade/paying").withString("id", productId).withBoolean("isShow", withDate).withBoolean("isShowRisk", isOpenRisk).withSerializable("product", product).navigation();
    }

    public static void openWebPage(String url) {
        ARouter.getInstance().build("/base/webpage").withString("baseUrl", url).navigation();
    }

    public static void openQuickLogin() {
        // Same path as openLogin, told apart only by the quick extra set to 1.
        ARouter.getInstance().build("/path/login").withInt("quick", 1).navigation();
    }

    public static void openQuickLoginNext(String next) {
        // Adds the next string alongside quick=1 on the same login path.
        ARouter.getInstance().build("/path/login").withInt("quick", 1).withString("next", next).navigation();
    }
}
