/*
 * Registers three activity routes under "/coupon/" into the caller's map, none with parameters,
 * each in group "coupon" with null for the parameter map, -1 for priority and -2147483648 for
 * extra. The puts are independent, so their order does not affect the resulting map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.trade.activity.CouponCenterActivity;
import com.aldator.talicaiclient.ui.trade.activity.CouponHistoryActivity;
import com.aldator.talicaiclient.ui.trade.activity.ExchangeCouponActivity;

import java.util.Map;

public class ARouter$$Group$$coupon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/coupon/exchange", RouteMeta.build(RouteType.ACTIVITY, ExchangeCouponActivity.class, "/coupon/exchange", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/history", RouteMeta.build(RouteType.ACTIVITY, CouponHistoryActivity.class, "/coupon/history", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/mine", RouteMeta.build(RouteType.ACTIVITY, CouponCenterActivity.class, "/coupon/mine", "coupon", null, -1, -2147483648));
  }
}
