/*
 * Adds the single activity route "/bank/cards" to the caller's map under group "bank", passing
 * null for parameters, -1 for priority and Integer.MIN_VALUE for extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.trade.activity.BankcardActivity;

import java.util.Map;

public class ARouter$$Group$$bank implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bank/cards", RouteMeta.build(RouteType.ACTIVITY, BankcardActivity.class, "/bank/cards", "bank", null, -1, -2147483648));
  }
}
