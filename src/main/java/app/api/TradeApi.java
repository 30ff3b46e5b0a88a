/*
 * Wraps the financial trade endpoints: account checks and unlocks, coupons and their progress,
 * products, plan creation and editing, rounds and activity details. Activity ids are passed as
 * strings, either formatted into paths or sent as "activity_id". Paths come in three forms, plain
 * "/guihua/...", "@/trade/..." and "#/api/...", and each is passed to HttpClient as written.
 * Creating and editing a plan send the same five parameters and differ only in
 * getAutoAuthWithParams versus put2.
 */
package app.api;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.network.GHRaiseRecordInfo;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.network.PreinstallDefaultName;
import com.aldator.domain.network.ShareImgBean;
import com.aldator.domain.network.TDRPlanDateInfo;
import com.aldator.domain.network.TwelveDepositReceiptInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.TagBean;

import java.util.HashMap;
import java.util.Map;

public class TradeApi {
    /**
     * The channel strings are public and static but not final, so their values can be reassigned
     * at run time.
     */
    public static String CHANNEL_1000 = "1000";
    public static String CHANNEL_1001 = "1001";
    public static String CHANNEL_1005 = "1005";
    public static String CHANNEL_1006 = "1006";
    public static String CHANNEL_1002 = "1002";
    public static String CHANNEL_1003 = "1003";
    /**
     * Unlike the other channels, this id carries a "_tj" suffix and is not purely numeric.
     */
    public static String CHANNEL_1002_TJ = "1002_tj";
    /** The plan (1002) whose saved order goes on to the mplan page. */
    public static String MPLAN_ACTIVITY_ID = CHANNEL_1002;
    /**
     * 检查广发基金账户
     */
    public static void checkGuangfaAccount(Map<String, Object> params, ResponseCallback<CGBBean> responseCallback) {
        // The caller builds the whole parameter map; nothing is added or checked here.
        HttpClient.postWithParams("@/trade/account/guangfa/check", params, responseCallback);
    }

    /**
     * 用户解锁广发基金的账户
     */
    public static void unlockGuangfaAccount(int pos, ResponseCallback<Map<String, String>> responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("pos", pos);
        HttpClient.postWithParams("@/trade/account/guangfa/unlock", param, responseCallback);
    }

    /**
     * 获取流动券
     */
    public static void getGuihuaCoupons(String activeId, int mode, ResponseCallback<GHCouponsInfo> responseCallback) {
        Map<String, Object> param = new HashMap<>();
        // mode is sent under the key "use".
        param.put("use", mode);
        // %s inserts activeId as given, so CHANNEL_1002 gives "/guihua/active/1002/flows", and a
        // null id would appear as "null".
        HttpClient.postWithParams(String.format("/guihua/active/%s/flows", activeId), param, responseCallback);
    }

    /**
     * 默认计划名
     */
    public static void getDefaultPlanName(ResponseCallback<PreinstallDefaultName> responseCallback) {
        HttpClient.postWithParams("@/trade/plans/default_name", null, responseCallback);
    }

    /**
     * 获取理财产品
     */
    public static void getNewProducts(String active_id, ResponseCallback<NewProductsBean> responseCallback) {
        Map<String, Object> param = new HashMap<>();
        // The active_id argument is sent under the key "activity_id".
        param.put("activity_id", active_id);
        HttpClient.postWithParams("@/trade/products", param, responseCallback);
    }

    /**
     * 获取投资券生成进度
     */
    public static void getCouponProgress(ResponseCallback<GHRaiseRecordInfo> responseCallback) {
        HttpClient.postWithParams("/guihua/twelve_month/coupon/progress", null, responseCallback);
    }

    /**
     * 获取投资进度
     */
    public static void getInvestProgress(String active_id, ResponseCallback<ShareImgBean> responseCallback) {
        // The "v1_progress" segment separates this call from getInvestCouponProgress, which uses
        // ".../invest/progress".
        HttpClient.postWithParams(String.format("/guihua/active/%s/invest/v1_progress", active_id), null, responseCallback);
    }

    /**
     * 获取定期理财收条
     */
    public static void getDepositRound(String activity_id, int currentRoundNo, ResponseCallback<TwelveDepositReceiptInfo> ResponseCallback) {
        // Both values are formatted into the path, so activity "1002" with round 3 gives
        // "@/trade/1002/rounds/3".
        HttpClient.postWithParams(String.format("@/trade/%s/rounds/%d", activity_id, currentRoundNo), null, ResponseCallback);
    }

    /**
     * 定期理财的情况
     */
    public static void getActivity(String activity_id, ResponseCallback<GHTradeRecordInfo> responseCallback) {
        HttpClient.postWithParams(String.format("/guihua/active/%s", activity_id), null, responseCallback);
    }

    /**
     * 定期理财投资券
     */
    public static void getInvestCouponProgress(String active_id, ResponseCallback<GHCouponsInfo_> responseCallback) {
        HttpClient.postWithParams(String.format("/guihua/active/%s/invest/progress", active_id), null, responseCallback);
    }

    /**
     * 获取计划标签
     */
    public static void getMplanTags(ResponseCallback<TagBean> responseCallback) {
        // This is the only path here that starts with "#", and it is sent with no parameters.
        HttpClient.postWithParams("#/api/v3/mplan/", null, responseCallback);
    }

    /**
     * 创建计划
     */
    public static void createPlan(String activityId, String name, int roundNo, long totalAmount, int wageDay,
                                  ResponseCallback<TDRPlanDateInfo> responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("activity_id", activityId);
        param.put("name", name);
        param.put("round_no", roundNo);
        param.put("total_amount", totalAmount);
        // wage_day is sent as given, with no range check. totalAmount stays a long, so large
        // amounts are not truncated to int.
        param.put("wage_day", wageDay);
        // Creation uses getAutoAuthWithParams; updatePlan sends an identical map to the same path
        // through put2.
        HttpClient.getAutoAuthWithParams("@/trade/plans", param, responseCallback);
    }

    /**
     * 生成投资券
     */
    public static void generateCoupon(String order_id, String activityId,
                                  ResponseCallback<GHCouponsInfo_> responseCallback){
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", order_id);
        // order_id and activityId are sent unchanged, and null values still go into the map.
        param.put("activity_id", activityId);
        HttpClient.getAutoAuthWithParams("@/trade/coupon/generate", param, responseCallback);
    }

    /**
     * 计划编辑
     */
    public static void updatePlan(String activityId, String name, int roundNo, long totalAmount, int wageDay,
                                  ResponseCallback<TDRPlanDateInfo> responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("activity_id", activityId);
        param.put("name", name);
        param.put("round_no", roundNo);
        param.put("total_amount", totalAmount);
        param.put("wage_day", wageDay);
        // The path and keys are the same as in createPlan, so a change to one key set has to be
        // matched in the other.
        HttpClient.put2("@/trade/plans", param, responseCallback);
    }

    /**
     * 验证理财账户
     */
    public static void verifyAccount(ResponseCallback<UserBean> responseCallback) {
        // Posts with no parameters and hands the result to the callback as a UserBean.
        HttpClient.postWithParams("@/trade/account/verify", null, responseCallback);
    }
}
