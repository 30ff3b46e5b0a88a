/*
 * Registers /modify/portfolio/info, which opens ModifyPortfolioInfoActivity. The path's first
 * segment, modify, is also the group name, so this screen loads with its own group and not with
 * the portfolio screens in the fund group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.portfolio.activity.ModifyPortfolioInfoActivity;

import java.util.Map;

public class ARouter$$Group$$modify implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/modify/portfolio/info", RouteMeta.build(RouteType.ACTIVITY, ModifyPortfolioInfoActivity.class, "/modify/portfolio/info", "modify", null, -1, -2147483648));
  }
}
