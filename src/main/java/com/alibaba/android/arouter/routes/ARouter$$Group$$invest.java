/*
 * Puts the invest group's two routes into the router's atlas map. One is a product detail screen
 * that declares five typed URI parameters, and the other is a security settings screen that
 * declares none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.trade.activity.InvestSecuritySettingActivity;
import com.aldator.talicaiclient.ui.trade.activity.ProductDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$invest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // activityId and id share type code 8, isFromTwelve and isShowXMView share 0, and mProduct
    // alone has 9. A URI can supply each value under its listed name, and the router converts it
    // by that code.
    atlas.put("/invest/product", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/invest/product", "invest", new HashMap<String, Integer>() {{put("activityId", 8); put("mProduct", 9); put("isFromTwelve", 0); put("id", 8); put("isShowXMView", 0); }}, -1, -2147483648));
    atlas.put("/invest/security", RouteMeta.build(RouteType.ACTIVITY, InvestSecuritySettingActivity.class, "/invest/security", "invest", null, -1, -2147483648));
  }
}
