/*
 * Registers the three activity routes of the "reinvest" group (detail, manage and order_list) in
 * the caller's map, each with priority -1 and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.trade.activity.ReinvestDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.ReinvestManagerActivity;
import com.aldator.talicaiclient.ui.trade.activity.ReinvestOrdersActivity;

import java.util.Map;

public class ARouter$$Group$$reinvest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // All three entries pass null for the parameter map, so none of them maps extra names to type
    // codes. Giving one an extra means swapping null for a map from name to code on that entry
    // alone.
    atlas.put("/reinvest/detail", RouteMeta.build(RouteType.ACTIVITY, ReinvestDetailActivity.class, "/reinvest/detail", "reinvest", null, -1, -2147483648));
    atlas.put("/reinvest/manage", RouteMeta.build(RouteType.ACTIVITY, ReinvestManagerActivity.class, "/reinvest/manage", "reinvest", null, -1, -2147483648));
    atlas.put("/reinvest/order_list", RouteMeta.build(RouteType.ACTIVITY, ReinvestOrdersActivity.class, "/reinvest/order_list", "reinvest", null, -1, -2147483648));
  }
}
