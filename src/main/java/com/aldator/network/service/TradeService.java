/*
 * Builds requests for financial-plan and trade endpoints: activity flows and progress, coupon
 * generation, product lists, account checks, and creating or updating plans. Paths starting with
 * "@" and paths under /guihua are both passed unchanged to ApiClient, with activity ids spliced in
 * through String.format. Only registerGuihua checks the login flag, and the rest send either way.
 */
package com.aldator.network.service;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.network.GHRaiseRecordInfo;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.network.PreinstallDefaultName;
import com.aldator.domain.network.ShareImgBean;
import com.aldator.domain.network.TDRPlanDateInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.TwelveDepositReceiptInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 理财计划
 */
public class TradeService {
    /**
     * Activity id constants, held as text; they are public and not final, so any code can reassign
     * them.
     */
    public static String ACTIVITY_1000 = "1000";
    public static String ACTIVITY_1001 = "1001";
    public static String ACTIVITY_1005 = "1005";
    public static String ACTIVITY_1006 = "1006";
    public static String ACTIVITY_1002 = "1002";
    public static String ACTIVITY_1003 = "1003";
    public static String ACTIVITY_1002_TJ = "1002_tj";
    /**
     * A text key unlike the digit-based ids above.
     */
    public static String ACTIVITY_ALL = "activity_all";

    //加载某个月散户的再投流水
    public static void loadActiveFlows(String activeId, int month, ResponseCallback<GHCouponsInfo> callback){
        Map<String, Object> params = new HashMap<String, Object>();
        // The month number is sent under the key use.
        params.put("use", month);
        // %s splices activeId into the path, so an id of "1000" gives /guihua/active/1000/flows.
        ApiClient.get(String.format("/guihua/active/%s/flows",activeId),params,callback);
    }

    //生成再投优惠券
    public static void generateCoupon(String orderId, String activityId, ResponseCallback<GHCouponsInfo_> callback){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_id", orderId);
        params.put("activity_id", activityId);
        // The order and activity ids go in the POST body as order_id and activity_id.
        ApiClient.post("@/trade/coupon/generate",params,callback);
    }

    //加载产品列表
    public static void loadTradeProducts(String financeId, ResponseCallback<NewProductsBean> callback){
        Map<String, Object> params = new HashMap<String, Object>();
        // The financeId argument is sent under activity_id.
        params.put("activity_id", financeId);
        ApiClient.get("@/trade/products",params,callback);
    }

    //开立广发五联资金账号
    public static void checkGuangfaAccount(Map<String, Object> data, ResponseCallback<CGBBean> callback){
        // The caller's map is forwarded unchanged as the query parameters.
        ApiClient.get("@/trade/account/guangfa/check",data,callback);
    }

    //加载用户的计划
    public static void  loadActiveInfo(String activityId,ResponseCallback<GHTradeRecordInfo> callback){
        ApiClient.get(String.format("/guihua/active/%s",activityId),(Map<String, Object>) null,callback);
    }

    public static void loadTwelveRounds(String activityId,int round,ResponseCallback<TwelveDepositReceiptInfo> callback){
        // The activity id and round fill the path, so "1000" with round 3 gives
        // @/trade/1000/rounds/3.
        ApiClient.get(String.format("@/trade/%s/rounds/%d",activityId,round),(Map<String, Object>) null,callback);
    }

    //该接口参数都是自动拉去不用传
    public static void  registerGuihua(ResponseCallback<TokenInfo> callback){
        // When logged out, nothing is sent and the callback is never invoked.
        if(AldatorApplication.isLogin()){
            ApiClient.get("/guihua/register",(Map<String, Object>) null,callback);
        }
    }

    //生成计划日历
    public static void createPlan(String activityId,String activeName,int roundnum,long totalAmount,int date,ResponseCallback<TDRPlanDateInfo> callback){
        // Builds the same five fields as updatePlan: activity_id, name, round_no, total_amount and
        // wage_day, and wage_day takes the date argument.
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id",activityId);
        map.put("name",activeName);
        map.put("round_no",roundnum);
        map.put("total_amount",totalAmount);
        map.put("wage_day",date);
        ApiClient.post("@/trade/plans",map,callback);
    }

    //修改营地计划
    public static void updatePlan(String activityId,String activeName,int roundnum,long totalAmount,int date,ResponseCallback<TDRPlanDateInfo> callback){
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id",activityId);
        map.put("name",activeName);
        map.put("round_no",roundnum);
        map.put("total_amount",totalAmount);
        map.put("wage_day",date);
        // Sends the same body as createPlan with PUT to the same @/trade/plans path, so only the
        // HTTP method separates creating from updating.
        ApiClient.put("@/trade/plans",map,callback);
    }

    //加载优惠券数量和利息获取进度
    public static void loadTwelveCouponProgress(ResponseCallback<GHRaiseRecordInfo> callback){
        ApiClient.get("/guihua/twelve_month/coupon/progress",(Map<String, Object>) null,callback);
    }

    //加载分享页内容
    public static void loadInvestProgress(String activityId,ResponseCallback<GHCouponsInfo_> callback){
        ApiClient.get(String.format("/guihua/active/%s/invest/progress",activityId),(Map<String, Object>) null,callback);
    }

    //开户
    public static void verifyTradeAccount(ResponseCallback<UserBean> callback){
        ApiClient.get("@/trade/account/verify",(Map<String, Object>) null,callback);
    }

    /**
     * Same shape as verifyTradeAccount, but under the @/fund prefix.
     */
    public static void verifyFundAccount(ResponseCallback<UserBean> callback){
        ApiClient.get("@/fund/account/verify",(Map<String, Object>) null,callback);
    }

    //加载默认计划名
    public static void loadDefaultPlanName(ResponseCallback<PreinstallDefaultName> callback){
        ApiClient.get("@/trade/plans/default_name",(Map<String, Object>) null,callback);
    }

    //加载分享日历页
    public static void loadShareProgress(String activityId, ResponseCallback<ShareImgBean> callback){
        // Differs from loadInvestProgress only in the v1_progress path segment and the
        // ShareImgBean result type.
        ApiClient.get(String.format("/guihua/active/%s/invest/v1_progress",activityId),(Map<String, Object>) null,callback);

    }
}
