/*
 * Puts the two routes of the "portfolio" group, ProtfolioTradeResultActivity and
 * PortfolioActivity, into the caller's map. Neither declares extras, so both pass null for the
 * parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.ProtfolioTradeResultActivity;

import java.util.Map;

public class ARouter$$Group$$portfolio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The class name is spelled Protfolio while the path uses portfolio, and the path string is
    // what callers navigate by.
    atlas.put("/portfolio/buying_result", RouteMeta.build(RouteType.ACTIVITY, ProtfolioTradeResultActivity.class, "/portfolio/buying_result", "portfolio", null, -1, -2147483648));
    atlas.put("/portfolio/detail", RouteMeta.build(RouteType.ACTIVITY, PortfolioActivity.class, "/portfolio/detail", "portfolio", null, -1, -2147483648));
  }
}
