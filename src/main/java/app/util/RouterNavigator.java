/*
 * Static launchers that open app screens through ARouter. Each one builds a single route path,
 * attaches named extras and calls navigation. The receiving screens read the extras by key, so
 * keys such as pegeResource must be kept exactly as they stand. openBindMobile instead opens a
 * fixed deep link through LinkRouter.openLink.
 */
package app.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBuyInfo;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;

import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.util.ArrayList;

public class RouterNavigator extends RouteNavigator {
    //绑定手机号
    public static void openBindMobile(Context context, FundBankCardBean mBankCard){
        // The next parameter inside the link is percent-encoded so that it travels as a single
        // query value; changing the encoding would split it apart.
        String link = "aldator://bindmobile?next=http%3a%2f%2ftest.portal.example%2fredirect%2ffund%3fredir%3dhttps%253a%252f%252ftest.fundpartner.example%252fgateway%252fpuze%26to_page%3dBANK_ADD";
        LinkRouter.openLink(context,link);
    }

    //"/fund/addbankcard"
    public static void openAddBankCard(FundBankCardBean card, boolean fromOpenAccount, String idCard, String userName){
        // The card goes in as a Serializable extra, so FundBankCardBean must implement
        // Serializable for withSerializable to accept it.
        ARouter.getInstance().build("/fund/addbankcard")
                .withSerializable("fund_card", card)
                .withBoolean("from_open_account", fromOpenAccount)
                .withString("id_card", idCard)
                .withString("user_name", userName)
                .navigation();
    }


    //gototraderesultpage
    public static void openTradeResult(FundRecordBean fundRecordBean, int source) {
        // Same as openTradeResultWithRecord with fund_52 set to false.
        openTradeResultWithRecord(fundRecordBean, source, false);
    }

    public static void openTradeResultWithRecord(FundRecordBean fundRecordBean, int source, boolean ext) {
        // Three launchers reach "/fund/trade/result". This one sends the record bean with the
        // source under pegeResource, while openTradeResultBySerial and openTradeResultWithAmounts
        // send a serial with the source under trade_type.
        ARouter.getInstance()
                .build("/fund/trade/result")
                .withSerializable("trading_record", fundRecordBean)
                .withInt("pegeResource", source)
                .withBoolean("fund_52", ext)
                .navigation();
    }

    public static void openTradeResultBySerial(String serial, int source) {
        ARouter.getInstance()
                .build("/fund/trade/result")
                .withString("apply_serial", serial)
                .withInt("trade_type", source)
                .navigation();
    }

    /**
     * buyMoney and fee are passed on as strings, without conversion.
     */
    public static void openTradeResultWithAmounts(String serial, String buyMoney, String fee, int source) {
        ARouter.getInstance().build("/fund/trade/result")
                .withString("apply_serial", serial)
                .withString("buyMoney", buyMoney)
                .withString("fee", fee)
                .withInt("trade_type", source)
                .navigation();
    }

    //"/code/generate"
    public static void openCouponGenerate(GHCouponsInfo couponInfo){
        ARouter.getInstance().build("/code/generate")
                .withSerializable("couponsInfo", couponInfo)
                .navigation();
    }

    //"/note/comment"
    public static void openNoteComment(long note_id, int post_type,  long parent_id, long authorId, String authorName){
        // parent_id is sent under the key "id", and post_type as an int.
        ARouter.getInstance().build("/note/comment")
                .withLong("note_id", note_id)
                .withLong("id", parent_id)
                .withLong("author_id", authorId)
                .withInt("post_type", post_type)
                .withString("author_name", authorName)
                .navigation();
    }

    //" /path/note"
    public static void openNote(long noteId,int from){
        // from is sent under the key "pre".
        ARouter.getInstance().build("/path/note")
                .withInt("pre", from)
                .withLong("id", noteId)
                .navigation();
    }

    //"/fund/attention_roost")
    public static void openAttentionRoost(){
        ARouter.getInstance().build("/fund/attention_roost").navigation();
    }


    //"/fund/portfolio_buying")
    public static void openPortfolioBuying(ArrayList<String> mBuyingCodes){
        // The codes go in as a string array list under fund_codes.
        ARouter.getInstance().build("/fund/portfolio_buying")
                .withStringArrayList("fund_codes", mBuyingCodes)
                .navigation();
    }

    //"/portfolio/buying_result"
    public static void openBuyingResult(String mPortfolioId,  ArrayList<FundBuyInfo> chargeList, boolean isFromRecord){
        // chargeList is sent as a Serializable extra, so its FundBuyInfo elements must be
        // serializable too for the list to pass.
        ARouter.getInstance().build("/portfolio/buying_result")
                .withString("history_id", mPortfolioId)
                .withSerializable("charge_list", chargeList)
                .withBoolean("isFromRecord", isFromRecord)
                .navigation();
    }

    //"/topic/search_page"
    public static void openTopicSearch(int type){
        // type is sent under the key "source".
        ARouter.getInstance().build("/topic/search_page")
                .withInt("source", type)
                .navigation();
    }

    //"/subject/skill/notice"
    public static void openSkillNotice(String subject){
        // The subject string is passed through unchanged.
        ARouter.getInstance().build("/subject/skill/notice")
                .withString("subject", subject)
                .navigation();
    }

    //"/wallet/earnings"
    public static void openEarnings(){
        // Takes no extras.
        ARouter.getInstance().build("/wallet/earnings").navigation();
    }

    //"/path/drataren")
    public static void openDratarenById(long id, String rootIn){
        // Both drataren openers target the same path. This one sends only the id, while
        // openDratarenFalls sends the whole bean.
        ARouter.getInstance().build("/path/drataren")
                .withLong("id", id)
                .withString("root_in",rootIn)
                .navigation();
    }
    /**
     * rootIn goes under root_in in both drataren openers, so the target page gets it whichever
     * opener is used.
     */
    public static void openDratarenFalls(DratarenFallsBean dratarenFallsBean, String rootIn){
        ARouter.getInstance().build("/path/drataren")
                .withSerializable("drataren_falls", dratarenFallsBean)
                .withString("root_in",rootIn)
                .navigation();
    }

    //"/path/comment")
    public static void openPathComment(long post_id,int type, long floorId, long floorUserId){
        // floorId goes under "id" and floorUserId under "author_id", the same key layout
        // openNoteComment uses for "/note/comment".
        ARouter.getInstance().build("/path/comment")
                .withLong("post_id", post_id)
                .withLong("id", floorId)
                .withLong("author_id", floorUserId)
                .withInt("post_type", type)
                .navigation();
    }

    //"/coupon/exchange"
    public static void openCouponExchange(){
        // Takes no extras.
        ARouter.getInstance().build("/coupon/exchange").navigation();
    }

}
