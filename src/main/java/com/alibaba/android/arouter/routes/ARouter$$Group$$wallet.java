/*
 * Fills the route map with five "wallet" activity routes, none with declared extras. Path names
 * and class names do not line up one to one: "/wallet/detail" opens WalletActivity and
 * "/wallet/history" opens WalletRecordActivity. When changing a route, go by the key, not the
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.wallet.activity.WalletActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletBuyingActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletEarningsActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletRecordActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletRedeemActivity;

import java.util.Map;

public class ARouter$$Group$$wallet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier value under the same key, so if another group put one of these
    // paths into the same map, whichever loadInto ran last would win.
    atlas.put("/wallet/buying", RouteMeta.build(RouteType.ACTIVITY, WalletBuyingActivity.class, "/wallet/buying", "wallet", null, -1, Integer.MIN_VALUE));
    atlas.put("/wallet/detail", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/wallet/detail", "wallet", null, -1, Integer.MIN_VALUE));
    atlas.put("/wallet/earnings", RouteMeta.build(RouteType.ACTIVITY, WalletEarningsActivity.class, "/wallet/earnings", "wallet", null, -1, Integer.MIN_VALUE));
    atlas.put("/wallet/history", RouteMeta.build(RouteType.ACTIVITY, WalletRecordActivity.class, "/wallet/history", "wallet", null, -1, Integer.MIN_VALUE));
    atlas.put("/wallet/redeem", RouteMeta.build(RouteType.ACTIVITY, WalletRedeemActivity.class, "/wallet/redeem", "wallet", null, -1, Integer.MIN_VALUE));
  }
}
