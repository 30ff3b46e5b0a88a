/*
 * Registers the card group's one route, mapping the path /card/manage to BankcardActivity as an
 * activity when the router fills its route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.trade.activity.BankcardActivity;

import java.util.Map;

public class ARouter$$Group$$card implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passing null declares no typed parameters for this route.
    atlas.put("/card/manage", RouteMeta.build(RouteType.ACTIVITY, BankcardActivity.class, "/card/manage", "card", null, -1, Integer.MIN_VALUE));
  }
}
