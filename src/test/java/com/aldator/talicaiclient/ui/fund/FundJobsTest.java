/*
 * Robolectric tests that drive the fund screens from a route or navigator call down to the HTTP
 * request each job sends. Each test first registers replies with answer for every method and path
 * the screens will load, because the activities request their data as soon as they open. The tests
 * then type and click through the views and follow each started activity with next. They check
 * shown text with awaitText, toasts with ShadowToast, and request bodies with awaitRequest or
 * request. FUND describes fund 000001 and CARDS one bank card. openDetail is the shared first step
 * for the detail-based jobs.
 */
package com.aldator.talicaiclient.ui.fund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.fund.activity.Fund52FinishWeekActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52PlanSettingActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundBuyingActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundAddBankCardActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundEntranceActivity;
import com.aldator.talicaiclient.ui.fund.activity.OptionalFundActivity;
import com.aldator.talicaiclient.ui.fund.activity.MyFundsActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundScheduleSettingActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRedeemActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordActivity;
import com.aldator.talicaiclient.ui.fund.activity.DividendsWayActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundSearchActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundServiceActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundTradeResultActivity;
import com.aldator.talicaiclient.ui.fund.fragment.Fund52AmountLimitFragment;
import com.aldator.talicaiclient.ui.fund.fragment.Fund52SelectAmountFragment;
import com.aldator.talicaiclient.ui.fund.fragment.SelectGapDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.RouterNavigator;
import app.util2.RouteNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fund jobs, from the caller's route to the request reaching the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FundJobsTest extends FundAppTest {
    /**
     * Opens fund 000001's detail page by route and returns only after the manager's name from
     * FUND's nested manager object is on screen, so callers click buttons on a page whose data is
     * already bound.
     */
    FundDetailActivity openDetail() {
        answer("GET", "/api/v1/fund/000001", ok(FUND));
        ARouter.getInstance().build("/fund/detail").withString("code", "000001").navigation();
        FundDetailActivity detail = next(FundDetailActivity.class);
        awaitText(detail, "王经理");
        return detail;
    }

    @Test
    public void searchOpensTheFundDetail() {
        // All three replies go in before navigating because the search screen, the detail screen
        // and its post preview each fetch on their own as the chain of screens opens.
        answer("GET", "/api/v1/fund/search", ok("[{\"code\":\"000001\",\"nickname\":\"成长混合\"}]"));
        answer("GET", "/api/v1/fund/000001", ok(FUND));
        answer("GET", "/api/v1/fund/000001/posts", ok("{\"count\":12,\"posts\":[{\"newTitle\":\"看好成长\",\"description\":\"长期持有\","
                + "\"post\":{\"postId\":5,\"author\":{\"userId\":1,\"name\":\"老王\"}}}]}"));
        ARouter.getInstance().build("/fund/search").withBoolean("is_selected", true).navigation();
        FundSearchActivity search = next(FundSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_input)).setText("成长");
        awaitText(search, "000001");
        // The typed text reaches the backend as the keyword query parameter of the search call.
        assertTrue(awaitRequest("GET", "/api/v1/fund/search").contains("keyword"));
        // The result row joins the nickname and the code in brackets, here "成长混合" and "000001"
        // from the search reply.
        tap(viewWithText(search.getWindow().getDecorView(), "成长混合(000001)"));
        FundDetailActivity detail = next(FundDetailActivity.class);
        awaitText(detail, "王经理");
        // the discussion preview counts all of the fund's posts, not the five it shows
        awaitText(detail, "全部12篇讨论");
    }

    @Test
    public void buyFromTheDetailWithAmountAndCodeReachesTheResultPage() {
        // Trading needs a logged-in user, and the bound phone saved in shared preferences is set
        // too before the buying page opens.
        logIn();
        AldatorApplication.setSharedPreferences("bind_phone", "13800000000");
        // Both the SMS step and the final buy return serial S1, which later travels to the result
        // page.
        answer("POST", "/api/v1/fund/trade/deal/resource", ok(CARDS));
        answer("POST", "/api/v1/fund/trade/product/buy/sms", ok("{\"apply_serial\":\"S1\"}"));
        answer("POST", "/api/v1/fund/trade/product/buy", ok("{\"apply_serial\":\"S1\"}"));
        FundDetailActivity detail = openDetail();
        detail.findViewById(R.id.btn_purchase).performClick();
        FundBuyingActivity buying = next(FundBuyingActivity.class);
        // The header is built from FUND's nickname and code, and the card label is the bank name
        // followed by the last four digits of 6222000011112222, which gives "工商银行(2222)".
        awaitText(buying, "正在申购 成长混合 (000001)");
        awaitText(buying, "工商银行(2222)");
        EditText money = (EditText) buying.findViewById(R.id.et_money);
        money.setText("50");
        buying.findViewById(R.id.tv_pay).performClick();
        // 50 is below purchase_limit.min of 100 in FUND, so the page warns with the minimum
        // printed as a double, 100.0.
        assertEquals("输入金额小于交易最小额度100.0元", ShadowToast.getTextOfLatestToast());
        money.setText("1000");
        idle(100);
        buying.findViewById(R.id.tv_pay).performClick();
        // The amount 1000 is sent with two decimals as "1000.00". request strips backslashes, so
        // the JSON nested in the logged body can be matched as plain text.
        assertTrue(request("POST", "/api/v1/fund/trade/product/buy/sms").contains("\"amount\":\"1000.00\""));
        idle(500);
        // enterCode types into the seventh child of the code box in the latest dialog and presses
        // its confirm view.
        enterCode("123456");
        assertTrue(request("POST", "/api/v1/fund/trade/product/buy").contains("\"sms_code\":\"123456\""));
        idle(500);
        // The serial from the buy reply is passed to the result page as its apply_serial extra.
        assertTrue(next(FundTradeResultActivity.class).getIntent().getStringExtra("apply_serial").equals("S1"));
    }

    @Test
    public void favouriteIsAddedAndRemovedFromTheDetail() {
        logIn();
        FundDetailActivity detail = openDetail();
        Button optional = (Button) detail.findViewById(R.id.btn_optional);
        // The button toggles on each click: the first click posts fund_code in the body and shows
        // "已自选", and the second sends DELETE with the code in the path and shows "+自选" again.
        assertEquals("+自选", optional.getText().toString());
        optional.performClick();
        assertTrue(request("POST", "/api/v1/fund/optional").contains("\"fund_code\":\"000001\""));
        awaitText(detail, "已自选");
        idle(100);
        optional.performClick();
        awaitRequest("DELETE", "/api/v1/fund/optional/000001");
        awaitText(detail, "+自选");
    }

    @Test
    public void aBuyersAvatarOnTheFundServicePageOpensTheirProfile() {
        // One selected fund with one buyer, user id 31. Each buyer's head view iv_user_head_N
        // opens that user's page.
        answer("GET", "/api/v1/fund/selected", ok("[{\"fund\":" + FUND + ",\"users\":[{\"user_id\":31,\"avatar\":\"\"}]}]"));
        RouteNavigator.openFundService();
        FundEntranceActivity service = next(FundEntranceActivity.class);
        awaitText(service, "成长混合  000001");
        tap(service.findViewById(R.id.iv_user_head_0));
        // The tapped avatar starts an activity whose long "id" extra is the buyer's user_id, 31.
        assertEquals(31L, nextStarted().getLongExtra("id", 0));
    }

    @Test
    public void aFailedFundServiceLoadShowsTheErrorInsteadOfLoading() {
        // This reply is not wrapped by ok and carries error_code 500, so the page must take the
        // error path.
        answer("GET", "/api/v1/fund/selected", "{\"error_code\":500,\"message\":\"服务繁忙\"}");
        RouteNavigator.openFundService();
        FundEntranceActivity service = next(FundEntranceActivity.class);
        awaitRequest("GET", "/api/v1/fund/selected");
        // awaitText returns the screen text at the moment the prompt appeared, so the check below
        // proves the loading text was replaced rather than shown next to the error.
        String shown = awaitText(service, service.getString(R.string.prompt_api_error));
        assertFalse(shown, shown.contains(service.getString(R.string.loading)));
    }

    @Test
    public void someonesOptionalFundIsRemovedFromMineAndAddedBack() {
        logIn();
        // has_selected true makes the row start in the selected state, labelled "已自选".
        answer("POST", "/api/v1/statuses/detail", ok("{\"products\":{\"funds\":[{\"code\":\"000001\",\"nickname\":\"成长混合\",\"has_selected\":true}]}}"));
        ARouter.getInstance().build("/status/optional/fund").withString("id", "9").withString("title", "自选基金").navigation();
        OptionalFundActivity optional = next(OptionalFundActivity.class);
        awaitText(optional, "已自选");
        tap(viewWithText(optional.getWindow().getDecorView(), "已自选"));
        awaitRequest("DELETE", "/api/v1/fund/optional/000001");
        // This list labels the unselected state with a full-width plus "＋", unlike the ASCII "+"
        // on the detail page, so each screen is matched by its own character.
        awaitText(optional, "＋自选");
        tap(viewWithText(optional.getWindow().getDecorView(), "＋自选"));
        assertTrue(request("POST", "/api/v1/fund/optional").contains("\"fund_code\":\"000001\""));
    }

    @Test
    public void redeemFromTheDetailSendsTheSharesAndCode() {
        logIn();
        answer("POST", "/api/v1/fund/trade/deal/redeemable_list", ok("{\"redeemable\":[{\"bank_card\":\"6222000011112222\","
                + "\"trade_account\":\"T1\",\"pay_type\":1,\"bank_info\":{\"name\":\"工商银行\"},\"redeem_limit\":{\"min\":10},"
                + "\"list\":[{\"code\":\"000001\",\"redeemable_shares\":500}]}]}"));
        answer("POST", "/api/v1/fund/trade/product/sell/sms", ok("{\"apply_serial\":\"R1\"}"));
        openDetail().findViewById(R.id.btn_redemption).performClick();
        FundRedeemActivity redeem = next(FundRedeemActivity.class);
        awaitText(redeem, "500.00份");
        ((EditText) redeem.findViewById(R.id.et_num)).setText("100");
        redeem.findViewById(R.id.tv_trade).performClick();
        // Shares are sent as a double string, so 100 typed becomes "100.0", unlike the two-decimal
        // amount of a purchase.
        assertTrue(request("POST", "/api/v1/fund/trade/product/sell/sms").contains("\"shares\":\"100.0\""));
        idle(500);
        enterCode("123456");
        // The confirming sell call carries the serial R1 returned by the sell SMS step.
        assertTrue(request("POST", "/api/v1/fund/trade/product/sell").contains("\"apply_serial\":\"R1\""));
    }

    @Test
    public void scheduledInvestmentFromTheDetailSetsThePlan() {
        logIn();
        AldatorApplication.setSharedPreferences("bind_phone", "13800000000");
        answer("POST", "/api/v1/fund/trade/deal/resource", ok(CARDS));
        answer("POST", "/api/v1/fund/aip/sms", ok("{\"apply_serial\":\"A1\"}"));
        answer("POST", "/api/v1/fund/aip/add", ok("{\"aip_id\":\"P1\"}"));
        openDetail().findViewById(R.id.btn_fund_pledge).performClick();
        FundScheduleSettingActivity schedule = next(FundScheduleSettingActivity.class);
        awaitText(schedule, "现在定投 成长混合 (000001)");
        awaitText(schedule, "工商银行(2222)");
        ((EditText) schedule.findViewById(R.id.et_money)).setText("500");
        schedule.findViewById(R.id.rl_gap).performClick();
        idle(300);
        // The period chooser is a dialog fragment tagged with its simple class name. The idle
        // before this line lets it be added before it is looked up.
        View gap = schedule.getSupportFragmentManager().findFragmentByTag(SelectGapDialogFragment.class.getSimpleName()).getView();
        // spin turns a wheel to the item with the given text. The frequency wheel is set first
        // because the day wheel depends on it.
        spin(gap.findViewById(R.id.wheelView_gap), "每周");
        spin(gap.findViewById(R.id.wheelView_date), "周三");
        gap.findViewById(R.id.tv_finish).performClick();
        awaitText(schedule, "每周 周三");
        // Opened again and closed unchanged, the chooser keeps the day.
        schedule.findViewById(R.id.rl_gap).performClick();
        idle(300);
        schedule.getSupportFragmentManager().findFragmentByTag(SelectGapDialogFragment.class.getSimpleName()).getView().findViewById(R.id.tv_finish).performClick();
        idle(300);
        schedule.findViewById(R.id.tv_pay).performClick();
        awaitRequest("POST", "/api/v1/fund/aip/sms");
        idle(500);
        enterCode("123456");
        String add = request("POST", "/api/v1/fund/aip/add");
        // "每周" maps to WEEKLY and "周三" to schedule_day 3. The value 3 still being present proves
        // the unchanged second pass through the chooser kept the day.
        assertTrue(add, add.contains("\"amount\":\"500.00\"") && add.contains("\"frequency\":\"WEEKLY\"") && add.contains("\"schedule_day\":3"));
    }

    @Test
    public void dividendsWayIsChangedOnceUntilItTakesEffect() {
        logIn();
        FundDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_dividends_way).performClick();
        DividendsWayActivity way = next(DividendsWayActivity.class);
        // Reinvestment is chosen and confirmed, which posts dividend_type REINVEST and finishes
        // the page.
        way.findViewById(R.id.rb_bonus_reinvestment).performClick();
        idle(100);
        way.findViewById(R.id.btn_confirm).performClick();
        assertTrue(request("POST", "/api/v1/fund/trade/change_dividend_type").contains("\"dividend_type\":\"REINVEST\""));
        idle(300);
        assertTrue(way.isFinishing());
        // The finished page's result is handed to the detail by hand through receiveResult, which
        // simulates onActivityResult, so the detail can show "红利再投".
        shadowOf(detail).receiveResult(way.getIntent(), shadowOf(way).getResultCode(), shadowOf(way).getResultIntent());
        awaitText(detail, "红利再投");
        idle(100);
        detail.findViewById(R.id.tv_dividends_way).performClick();
        // After a change is sent, the detail refuses a second one until it takes effect, and says
        // so in a toast.
        assertEquals("分红方式正在修改中，不可重复修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myFundsListTheHoldingsAndOpenTheRecords() {
        logIn();
        answer("GET", "/api/v3/fund/trade/mine", ok("{\"is_authenticated\":true,\"has_bought\":true,\"total_money\":1200.5,"
                + "\"increment\":{\"total\":200.5},\"list\":[{\"code\":\"000001\",\"display_name\":\"成长混合\","
                + "\"increment\":{\"total_money\":1200.5}}]}"));
        answer("GET", "/api/v3/fund/trade/deals", ok("[{\"fund_name\":\"成长混合\",\"trade_type\":\"PURCHASE\",\"apply_amount\":1000}]"));
        ARouter.getInstance().build("/fund/mine").navigation();
        MyFundsActivity mine = next(MyFundsActivity.class);
        awaitText(mine, "1,200.50");
        mine.findViewById(R.id.ll_record).performClick();
        FundRecordActivity records = next(FundRecordActivity.class);
        awaitText(records, "1,000.00元");
    }

    @Test
    public void addBankCardPicksBankProvinceAndCityAndAsksForTheCode() {
        logIn();
        answer("GET", "/api/v1/fund/account/banks", ok("[{\"name\":\"工商银行\",\"serial\":\"ICBC\"}]"));
        // Cities are fetched only after a bank is picked, with bank_serial=ICBC from the banks
        // reply as a query parameter.
        answer("GET", "/api/v1/fund/account/cities", ok("[{\"p\":\"浙江\",\"c\":[\"杭州\"]}]"));
        RouterNavigator.openAddBankCard(null, true, "110101199001011234", "张三");
        FundAddBankCardActivity add = next(FundAddBankCardActivity.class);
        add.findViewById(R.id.tv_bank_name).performClick();
        awaitText(add, "工商银行");
        tap(viewWithText(add.getWindow().getDecorView(), "工商银行"));
        assertTrue(awaitRequest("GET", "/api/v1/fund/account/cities").contains("bank_serial=ICBC"));
        idle(300);
        ((Spinner) add.findViewById(R.id.sp_province_content)).setSelection(1);
        idle(300);
        ((Spinner) add.findViewById(R.id.sp_city_content)).setSelection(1);
        ((EditText) add.findViewById(R.id.et_card_id_content)).setText("6222000011113333");
        ((EditText) add.findViewById(R.id.et_bank_phone_number_contnet)).setText("13800000000");
        idle(300);
        // Saving asks for an SMS code with the typed card number and the chosen bank's serial in
        // the body.
        add.findViewById(R.id.tv_save).performClick();
        String sms = request("POST", "/api/v1/fund/account/open/account/sms");
        assertTrue(sms, sms.contains("\"bank_card\":\"6222000011113333\"") && sms.contains("\"bank_serial\":\"ICBC\""));
    }

    @Test
    public void aScheduleWithNoCardAsksForOneInsteadOfCrashing() {
        logIn();
        AldatorApplication.setSharedPreferences("bind_phone", "13800000000");
        // An empty resource list leaves the schedule page with no payment card.
        answer("POST", "/api/v1/fund/trade/deal/resource", ok("{\"resource\":[]}"));
        openDetail().findViewById(R.id.btn_fund_pledge).performClick();
        FundScheduleSettingActivity schedule = next(FundScheduleSettingActivity.class);
        awaitRequest("POST", "/api/v1/fund/trade/deal/resource");
        idle(300);
        ((EditText) schedule.findViewById(R.id.et_money)).setText("500");
        schedule.findViewById(R.id.tv_pay).performClick();
        // Paying without a card shows a toast asking for a payment method instead of reading a
        // missing card.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLargeRedemptionIsSentInPlainDigits() {
        logIn();
        answer("POST", "/api/v1/fund/trade/deal/redeemable_list", ok("{\"redeemable\":[{\"bank_card\":\"6222000011112222\","
                + "\"trade_account\":\"T1\",\"pay_type\":1,\"bank_info\":{\"name\":\"工商银行\"},\"redeem_limit\":{\"min\":10},"
                + "\"list\":[{\"code\":\"000001\",\"redeemable_shares\":20000000}]}]}"));
        answer("POST", "/api/v1/fund/trade/product/sell/sms", ok("{\"apply_serial\":\"R1\"}"));
        openDetail().findViewById(R.id.btn_redemption).performClick();
        FundRedeemActivity redeem = next(FundRedeemActivity.class);
        // Only the unit "份" is awaited, because the check is on the request and not on how the
        // large holding is displayed.
        awaitText(redeem, "份");
        ((EditText) redeem.findViewById(R.id.et_num)).setText("12000000");
        redeem.findViewById(R.id.tv_trade).performClick();
        String sms = request("POST", "/api/v1/fund/trade/product/sell/sms");
        // 12000000 must go out as plain digits. Double.toString would give "1.2E7" for a value
        // this large, while it gives "100.0" for 100.
        assertTrue(sms, sms.contains("\"shares\":\"12000000\""));
    }

    @Test
    public void aTradeRecordWithoutProductCodeStillShowsTheFund() {
        logIn();
        // The trade reply names the fund by fund_name and fund_code only, and the result line
        // still joins them with two spaces.
        answer("GET", "/api/v1/fund/trade/deal/S1", ok("{\"fund_name\":\"成长混合\",\"fund_code\":\"000001\",\"trade_type\":\"PURCHASE\"}"));
        ARouter.getInstance().build("/fund/trade/result").withString("apply_serial", "S1").withInt("trade_type", 1).navigation();
        awaitText(next(FundTradeResultActivity.class), "成长混合  000001");
    }

    @Test
    public void theFundTabShowsAMillionPlanOfOneCard() {
        answer("GET", "/api/v4/fund/index", ok("{\"assets\":[],\"banners\":[],\"ad_jump\":[],\"services\":[],"
                + "\"selected_combs\":{\"title\":\"精选组合\",\"cards\":[]},\"million_plan\":{\"views\":\"1.5万人已看\","
                + "\"title\":\"百万计划\",\"cards\":[{\"title\":\"稳健组合\",\"yield_rate\":\"+3.2\",\"text\":\"立即加入\"}]}}"));
        // The fund tab is built directly with Robolectric instead of by route. Its index reply has
        // every other section empty and a million plan with one card.
        FundServiceActivity tab = Robolectric.buildActivity(FundServiceActivity.class).setup().get();
        awaitText(tab, "稳健组合");
    }

    @Test
    public void aCustomAmountAfterTwoPresetAmountsIsTakenForThe52WeekPlan() {
        logIn();
        answer("GET", "/api/v1/fund/challenge/model", ok("[{\"example\":\"每周存10元\"},{\"example\":\"每周多存10元\"}]"));
        // The model list has two presets, and the amount reply lists 10 and 20 with a
        // default_amount of 30.
        answer("GET", "/api/v1/fund/challenge/model/100/amount", ok("{\"start_amount\":10,\"default_amount\":30,"
                + "\"list\":[{\"amount\":10},{\"amount\":20}]}"));
        ARouter.getInstance().build("/fund/52plan/setting").navigation();
        Fund52PlanSettingActivity setting = next(Fund52PlanSettingActivity.class);
        setting.findViewById(R.id.ll_normal).performClick();
        awaitText(setting, "其他金额");
        Fund52AmountLimitFragment amounts = (Fund52AmountLimitFragment) setting.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Tapping the "其他金额" row opens the amount picker as a child fragment of the list fragment.
        // It is found by its simple class name tag.
        tap((RecyclerView) amounts.getView().findViewById(R.id.recyclerView), "其他金额");
        idle(300);
        amounts.getChildFragmentManager().findFragmentByTag(Fund52SelectAmountFragment.class.getSimpleName())
                .getView().findViewById(R.id.tv_finish).performClick();
        // Finishing the picker without changing it takes the default 30. awaitText returns the
        // screen text joined by bars, so "|30|" shows that 30 stands alone as one view's text.
        String shown = awaitText(setting, "下一步");
        assertTrue(shown, shown.contains("|30|"));
    }

    @Test
    public void anAnonymousShareAfterANamedOneLeavesTheNicknameOffTheCard() {
        logIn();
        AldatorApplication.setSharedPreferences("usernickname", "小明");
        // The summary reports 26 succeeded weeks, and the saved nickname "小明" is expected on the
        // card at first.
        answer("GET", "/api/v1/fund/challenge/summary", ok("{\"slogan\":\"\",\"succeed_weeks\":26}"));
        ARouter.getInstance().build("/fund/weeklychallenge/achievement").navigation();
        Fund52FinishWeekActivity finish = next(Fund52FinishWeekActivity.class);
        awaitText(finish, "小明");
        // Each pass toggles the share state and shares to WeChat. After two passes the progress
        // text on the card must no longer contain the nickname.
        for (int i = 0; i < 2; i++) {
            finish.findViewById(R.id.tv_share_state).performClick();
            idle(100);
            finish.findViewById(R.id.tv_wechat).performClick();
            idle(100);
        }
        assertFalse(((TextView) finish.findViewById(R.id.tv_progress_desc1)).getText().toString().contains("小明"));
    }
}
