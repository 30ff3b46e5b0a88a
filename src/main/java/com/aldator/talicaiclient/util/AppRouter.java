/*
 * Static ARouter shortcuts that build a route path, attach extras under fixed keys and navigate at
 * once. Several methods are thin overloads. Each one fills in default extras and calls a fuller
 * variant, so each route is built in one place. The key strings here must match those the target
 * screen reads, or the extras arrive missing.
 */
package com.aldator.talicaiclient.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBuyInfo;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.utils.RouteNavigator;

import java.util.ArrayList;

public class AppRouter extends RouteNavigator {

    /**
     * Three methods here open the "/fund/trade/result" route, each with a different set of extras.
     * The receiving screen has to work out which case it got from the keys that are present.
     */
    public static void openTradeResult(String report, int flag) {
        ARouter.getInstance().build("/fund/trade/result")
                .withString("apply_serial", report)
                .withInt("trade_type", flag)
                .navigation();
    }

    /**
     * This is the same route and trade_type as openTradeResult, with the purchase amount and the
     * fee added as preformatted strings.
     */
    public static void openTradeResultWithFee(String report, String buyMoney, String showFee, int flag) {
        ARouter.getInstance().build("/fund/trade/result")
                .withString("apply_serial", report)
                .withString("buyMoney", buyMoney)
                .withString("fee", showFee)
                .withInt("trade_type", flag)
                .navigation();
    }

    /**
     * This delegates with the fund_52 flag set to false.
     */
    public static void openFundRecordResult(FundRecordBean recordBean, int pageRecord) {
        openFundRecordResultWithFlag(recordBean, pageRecord, false);
    }

    public static void openFundRecordResultWithFlag(FundRecordBean recordBean, int pageRecord, boolean f52Hold) {
        // The key is spelled pegeResource, so a receiver reading a differently spelled key would
        // get nothing.
        ARouter.getInstance().build("/fund/trade/result")
                .withSerializable("trading_record", recordBean)
                .withInt("pegeResource", pageRecord)
                .withBoolean("fund_52",f52Hold)
                .navigation();
    }

    /**
     * This delegates with from_open_account false and empty strings, not null, for the ID card and
     * user name.
     */
    public static void openAddBankCard(FundBankCardBean bankCardBean) {
        openAddBankCardWithInfo(bankCardBean, false, "", "");
    }


    /**
     * The identity fields are only meaningful when the call comes from the account-opening flow.
     */
    public static void openAddBankCardWithInfo(FundBankCardBean bankCardBean, boolean fromOpenAccount, String idCard, String userName) {
        ARouter.getInstance().build("/fund/addbankcard")
                .withSerializable("fund_card", bankCardBean)
                .withBoolean("from_open_account", fromOpenAccount)
                .withString("id_card", idCard)
                .withString("user_name", userName)
                .navigation();
    }

    public static void openAttentionRoost() {
        ARouter.getInstance().build("/fund/attention_roost").navigation();
    }

    /**
     * The fund codes travel as a string ArrayList extra, so the caller's list type must be
     * ArrayList, not just List.
     */
    public static void openPortfolioBuying(ArrayList<String> fundCodes) {
        ARouter.getInstance().build("/fund/portfolio_buying")
                .withStringArrayList("fund_codes", fundCodes)
                .navigation();
    }

    /**
     * The charge list is attached as a single Serializable extra, not as a string list like the
     * fund codes.
     */
    public static void openBuyingResult(String historyId, ArrayList<FundBuyInfo> chargeList, boolean isRecord) {
        ARouter.getInstance().build("/portfolio/buying_result")
                .withString("history_id", historyId)
                .withSerializable("charge_list", chargeList)
                .withBoolean("isFromRecord", isRecord)
                .navigation();
    }

    /**
     * The whole coupon object is attached as a Serializable extra under couponsInfo.
     */
    public static void openCouponCode(GHCouponsInfo couponsInfo) {
        ARouter.getInstance().build("/code/generate")
                .withSerializable("couponsInfo",couponsInfo)
                .navigation();
    }

    public static void openCouponExchange() {
        ARouter.getInstance().build("/coupon/exchange").navigation();
    }

    public static void openEarnings() {
        ARouter.getInstance().build("/wallet/earnings").navigation();
    }

    public static void openSkillNotice(String subject) {
        ARouter.getInstance().build("/subject/skill/notice")
                .withString("subject", subject)
                .navigation();
    }

    /**
     * This sends a long id and the root_in string to the drataren path screen.
     */
    public static void openDratarenPath(long id, String rootIn) {
        ARouter.getInstance()
                .build("/path/drataren")
                .withLong("id", id)
                .withString("root_in", rootIn)
                .navigation();
    }

    /**
     * Both ids travel as longs, the post id under post_id and the item id under id.
     */
    public static void openCommentPath(long postId, long id) {
        ARouter.getInstance()
                .build("/path/comment")
                .withLong("post_id", postId)
                .withLong("id", id)
                .navigation();
    }

    /**
     * The search code is sent under the key source.
     */
    public static void openTopicSearch(int searchCode) {
        ARouter.getInstance()
                .build("/topic/search_page")
                .withInt("source", searchCode)
                .navigation();
    }
}
