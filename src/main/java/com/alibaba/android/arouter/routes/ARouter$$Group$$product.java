/*
 * Registers the two routes of the "product" group in the caller's map: one activity entry and one
 * fragment-typed entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.trade.activity.TradeProductsActivity;
import com.aldator.talicaiclient.ui.trade.fragment.ProductPaymentDialog;

import java.util.Map;

public class ARouter$$Group$$product implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/product/list", RouteMeta.build(RouteType.ACTIVITY, TradeProductsActivity.class, "/product/list", "product", null, -1, -2147483648));
    // This is the only entry across these groups typed RouteType.FRAGMENT instead of ACTIVITY. It
    // points at ProductPaymentDialog, so the router handles it as a fragment target rather than as
    // an activity to start.
    atlas.put("/product/payment", RouteMeta.build(RouteType.FRAGMENT, ProductPaymentDialog.class, "/product/payment", "product", null, -1, -2147483648));
  }
}
