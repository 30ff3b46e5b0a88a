/*
 * Fills the router's path table with the screens of the fund group. loadInto puts one RouteMeta
 * per path into the atlas map it is given. Each entry ties a path to the class to open, the group
 * name, an optional map from URI parameter names to the library's type codes, a priority and an
 * extra value. The router calls loadInto once a path in this group is first needed, and afterwards
 * finds each screen by path in the filled map. Besides fund screens, several paths here open
 * account or portfolio screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.accounts.activity.FundOpeningAccountActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52FinishWeekActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52HistoryRoundActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52PlanSettingActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52WeekDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundAddBankCardActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundBuyingActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundDiscussionActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundEntranceActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundNetValueActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundOptionalActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRedeemActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundScheduleDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundScheduleSettingActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundSearchActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundSelectedActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundTalentRecomActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundTradeResultActivity;
import com.aldator.talicaiclient.ui.fund.activity.MyFund52WeekActivity;
import com.aldator.talicaiclient.ui.fund.activity.MyFundsActivity;
import com.aldator.talicaiclient.ui.fund.activity.RecentFundsPurchasedActivity;
import com.aldator.talicaiclient.ui.fund.activity.SchedulePlanRecordActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.OperationHistoryActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioAttentionActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioBuyingActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioFundOptionalActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioRankActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state, and the whole route table lives in the literals of loadInto. Adding a screen
 * means adding one put whose path starts with /fund and whose group argument is fund, as every
 * entry here does.
 */
public class ARouter$$Group$$fund implements IRouteGroup {
  /**
   * Writes 30 entries, each keyed by the same string as its path argument so that a lookup by path
   * finds it. atlas must not be null. Map.put replaces the value on an equal key, so a second
   * call, or an earlier entry under one of these paths, leaves only the value written here.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // All entries in this method pass priority -1 and extra -2147483648, which is
    // Integer.MIN_VALUE. A null parameter map means the route declares no typed parameters.
    atlas.put("/fund/52plan/setting", RouteMeta.build(RouteType.ACTIVITY, Fund52PlanSettingActivity.class, "/fund/52plan/setting", "fund", null, -1, -2147483648));
    atlas.put("/fund/addbankcard", RouteMeta.build(RouteType.ACTIVITY, FundAddBankCardActivity.class, "/fund/addbankcard", "fund", null, -1, -2147483648));
    // Paths do not follow class packages: /fund/attention_roost opens a portfolio screen and
    // /fund/open opens an account screen. Find a screen by its path string rather than by its
    // package.
    atlas.put("/fund/attention_roost", RouteMeta.build(RouteType.ACTIVITY, PortfolioAttentionActivity.class, "/fund/attention_roost", "fund", null, -1, -2147483648));
    atlas.put("/fund/combs/selected", RouteMeta.build(RouteType.ACTIVITY, FundSelectedActivity.class, "/fund/combs/selected", "fund", null, -1, -2147483648));
    // The parameter map uses double-brace initialization, an anonymous HashMap subclass whose
    // initializer block runs the puts. Each key is a parameter name the router reads from a
    // navigation URI, and each value is the type code used to convert it. Here code and source
    // share one code while is_fund_52 has another, so in /fund/detail?code=X&source=Y the two
    // values are converted alike.
    atlas.put("/fund/detail", RouteMeta.build(RouteType.ACTIVITY, FundDetailActivity.class, "/fund/detail", "fund", new HashMap<String, Integer>() {{put("code", 8); put("source", 8); put("is_fund_52", 0); }}, -1, -2147483648));
    atlas.put("/fund/discussion", RouteMeta.build(RouteType.ACTIVITY, FundDiscussionActivity.class, "/fund/discussion", "fund", new HashMap<String, Integer>() {{put("fund_id", 8); put("fund_name", 8); }}, -1, -2147483648));
    atlas.put("/fund/favorite", RouteMeta.build(RouteType.ACTIVITY, FundOptionalActivity.class, "/fund/favorite", "fund", null, -1, -2147483648));
    atlas.put("/fund/mine", RouteMeta.build(RouteType.ACTIVITY, MyFundsActivity.class, "/fund/mine", "fund", new HashMap<String, Integer>() {{put("source", 8); }}, -1, -2147483648));
    atlas.put("/fund/navs", RouteMeta.build(RouteType.ACTIVITY, FundNetValueActivity.class, "/fund/navs", "fund", new HashMap<String, Integer>() {{put("fund_id", 8); }}, -1, -2147483648));
    atlas.put("/fund/open", RouteMeta.build(RouteType.ACTIVITY, FundOpeningAccountActivity.class, "/fund/open", "fund", null, -1, -2147483648));
    atlas.put("/fund/operation", RouteMeta.build(RouteType.ACTIVITY, PortfolioFundOptionalActivity.class, "/fund/operation", "fund", null, -1, -2147483648));
    atlas.put("/fund/operation/history", RouteMeta.build(RouteType.ACTIVITY, OperationHistoryActivity.class, "/fund/operation/history", "fund", null, -1, -2147483648));
    atlas.put("/fund/portfolio_buying", RouteMeta.build(RouteType.ACTIVITY, PortfolioBuyingActivity.class, "/fund/portfolio_buying", "fund", null, -1, -2147483648));
    atlas.put("/fund/portfolio_rank", RouteMeta.build(RouteType.ACTIVITY, PortfolioRankActivity.class, "/fund/portfolio_rank", "fund", null, -1, -2147483648));
    atlas.put("/fund/preferred", RouteMeta.build(RouteType.ACTIVITY, RecentFundsPurchasedActivity.class, "/fund/preferred", "fund", null, -1, -2147483648));
    atlas.put("/fund/recommend", RouteMeta.build(RouteType.ACTIVITY, FundTalentRecomActivity.class, "/fund/recommend", "fund", null, -1, -2147483648));
    // This route spells the flag isFund52 and gives it code 3, while /fund/detail uses is_fund_52
    // with code 0. A caller has to use the key and value form that each route lists.
    atlas.put("/fund/record", RouteMeta.build(RouteType.ACTIVITY, FundRecordActivity.class, "/fund/record", "fund", new HashMap<String, Integer>() {{put("isFund52", 3); put("plan_id", 3); }}, -1, -2147483648));
    atlas.put("/fund/record/detail", RouteMeta.build(RouteType.ACTIVITY, FundRecordDetailActivity.class, "/fund/record/detail", "fund", null, -1, -2147483648));
    // id carries code 8 here, while plan_id in the weekly challenge routes carries 3. The same
    // number in a URI, say id=12 against plan_id=12, is therefore converted by different codes.
    atlas.put("/fund/schedule/detail", RouteMeta.build(RouteType.ACTIVITY, FundScheduleDetailActivity.class, "/fund/schedule/detail", "fund", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/fund/schedule_plan_record", RouteMeta.build(RouteType.ACTIVITY, SchedulePlanRecordActivity.class, "/fund/schedule_plan_record", "fund", null, -1, -2147483648));
    atlas.put("/fund/schedule_set", RouteMeta.build(RouteType.ACTIVITY, FundScheduleSettingActivity.class, "/fund/schedule_set", "fund", null, -1, -2147483648));
    atlas.put("/fund/search", RouteMeta.build(RouteType.ACTIVITY, FundSearchActivity.class, "/fund/search", "fund", new HashMap<String, Integer>() {{put("is_selected", 0); }}, -1, -2147483648));
    atlas.put("/fund/service", RouteMeta.build(RouteType.ACTIVITY, FundEntranceActivity.class, "/fund/service", "fund", null, -1, -2147483648));
    atlas.put("/fund/trade/buying", RouteMeta.build(RouteType.ACTIVITY, FundBuyingActivity.class, "/fund/trade/buying", "fund", null, -1, -2147483648));
    atlas.put("/fund/trade/redeem", RouteMeta.build(RouteType.ACTIVITY, FundRedeemActivity.class, "/fund/trade/redeem", "fund", null, -1, -2147483648));
    atlas.put("/fund/trade/result", RouteMeta.build(RouteType.ACTIVITY, FundTradeResultActivity.class, "/fund/trade/result", "fund", null, -1, -2147483648));
    // In /fund/weeklychallenge?link=L&plan_id=7, link and plan_id are each converted by their own
    // code. The next two routes also declare plan_id with code 3, so one plan_id value works
    // across these weekly challenge screens.
    atlas.put("/fund/weeklychallenge", RouteMeta.build(RouteType.ACTIVITY, Fund52WeekDetailActivity.class, "/fund/weeklychallenge", "fund", new HashMap<String, Integer>() {{put("link", 8); put("plan_id", 3); }}, -1, -2147483648));
    atlas.put("/fund/weeklychallenge/achievement", RouteMeta.build(RouteType.ACTIVITY, Fund52FinishWeekActivity.class, "/fund/weeklychallenge/achievement", "fund", new HashMap<String, Integer>() {{put("plan_id", 3); }}, -1, -2147483648));
    atlas.put("/fund/weeklychallenge/position", RouteMeta.build(RouteType.ACTIVITY, MyFund52WeekActivity.class, "/fund/weeklychallenge/position", "fund", new HashMap<String, Integer>() {{put("plan_id", 3); }}, -1, -2147483648));
    // The rounds screen is the only weekly challenge route that declares no parameters.
    atlas.put("/fund/weeklychallenge/rounds", RouteMeta.build(RouteType.ACTIVITY, Fund52HistoryRoundActivity.class, "/fund/weeklychallenge/rounds", "fund", null, -1, -2147483648));
  }
}
