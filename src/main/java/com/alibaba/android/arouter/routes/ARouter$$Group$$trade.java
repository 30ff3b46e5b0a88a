/*
 * Registers fifteen "trade" routes: fourteen activities and one FRAGMENT,
 * UpgradeRedEnvelopeDialogFragment, which navigation hands back as an object. Targets come from
 * the trade, accounts and level ui packages, and only the class literal ties each path to its
 * class. Only the paying route declares extras. Each key repeats its path argument, so renaming a
 * path means editing both strings.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.accounts.activity.UnbindPhoneNumberActivity;
import com.aldator.talicaiclient.ui.level.fragment.UpgradeRedEnvelopeDialogFragment;
import com.aldator.talicaiclient.ui.trade.activity.BlockTradeResultActivity;
import com.aldator.talicaiclient.ui.trade.activity.CGBAuthorizeActivity;
import com.aldator.talicaiclient.ui.trade.activity.OrderDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.PayingDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.Round52WeekPlanActivity;
import com.aldator.talicaiclient.ui.trade.activity.RoundTradingRecordActivity;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeAssetsActivity;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeAuthorizeActivity;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeProductDetailActiviey;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeTradeRecordActivity;
import com.aldator.talicaiclient.ui.trade.activity.Trade52RecordsActivity;
import com.aldator.talicaiclient.ui.trade.activity.Trade52RecordsHistoryActivity;
import com.aldator.talicaiclient.ui.trade.activity.TradeHistoricalChallengeActivity;

import java.util.Map;

public class ARouter$$Group$$trade implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/trade/52_records", RouteMeta.build(RouteType.ACTIVITY, Trade52RecordsActivity.class, "/trade/52_records", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/52_records_history", RouteMeta.build(RouteType.ACTIVITY, Trade52RecordsHistoryActivity.class, "/trade/52_records_history", "trade", null, -1, Integer.MIN_VALUE));
    // The path reads gcb while the class is CGBAuthorizeActivity. Callers must use the path
    // exactly as written here, since the map is keyed by this string and not by the class name.
    atlas.put("/trade/gcb_authorize", RouteMeta.build(RouteType.ACTIVITY, CGBAuthorizeActivity.class, "/trade/gcb_authorize", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/historical_challenge", RouteMeta.build(RouteType.ACTIVITY, TradeHistoricalChallengeActivity.class, "/trade/historical_challenge", "trade", null, -1, Integer.MIN_VALUE));
    // This map mixes three type codes: mPageBean uses 9, isShowRiskDialog and isShowXMView use 0,
    // and mActivityId uses 8. Because the router handles each extra by its code, a field whose
    // declared type changes in PayingDetailActivity must get a matching code here, or the two
    // disagree.
    atlas.put("/trade/paying", RouteMeta.build(RouteType.ACTIVITY, PayingDetailActivity.class, "/trade/paying", "trade", new java.util.HashMap<String, Integer>(){{put("mPageBean", 9); put("isShowRiskDialog", 0); put("mActivityId", 8); put("isShowXMView", 0); }}, -1, Integer.MIN_VALUE));
    // paying_new targets BlockTradeResultActivity, not PayingDetailActivity. It declares no
    // extras, so none of the paying route's typed extras apply to it.
    atlas.put("/trade/paying_new", RouteMeta.build(RouteType.ACTIVITY, BlockTradeResultActivity.class, "/trade/paying_new", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/record/detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/trade/record/detail", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/round_record", RouteMeta.build(RouteType.ACTIVITY, RoundTradingRecordActivity.class, "/trade/round_record", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/setting_newround_plan", RouteMeta.build(RouteType.ACTIVITY, Round52WeekPlanActivity.class, "/trade/setting_newround_plan", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/tjfae_assets", RouteMeta.build(RouteType.ACTIVITY, TjfaeAssetsActivity.class, "/trade/tjfae_assets", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/tjfae_authorize", RouteMeta.build(RouteType.ACTIVITY, TjfaeAuthorizeActivity.class, "/trade/tjfae_authorize", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/tjfae_product_detail", RouteMeta.build(RouteType.ACTIVITY, TjfaeProductDetailActiviey.class, "/trade/tjfae_product_detail", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/tjfae_record", RouteMeta.build(RouteType.ACTIVITY, TjfaeTradeRecordActivity.class, "/trade/tjfae_record", "trade", null, -1, Integer.MIN_VALUE));
    // "/trade/unbind/phone" is a different key from "/unbind/phone", which maps to
    // UnbundlePhoneActivity, so neither entry replaces the other in the map.
    atlas.put("/trade/unbind/phone", RouteMeta.build(RouteType.ACTIVITY, UnbindPhoneNumberActivity.class, "/trade/unbind/phone", "trade", null, -1, Integer.MIN_VALUE));
    // This is the group's only FRAGMENT route. Despite the upgrade_gift_bag path, it resolves to
    // UpgradeRedEnvelopeDialogFragment, which is returned to the caller as an object.
    atlas.put("/trade/upgrade_gift_bag", RouteMeta.build(RouteType.FRAGMENT, UpgradeRedEnvelopeDialogFragment.class, "/trade/upgrade_gift_bag", "trade", null, -1, Integer.MIN_VALUE));
  }
}
