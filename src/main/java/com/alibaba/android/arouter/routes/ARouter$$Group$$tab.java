/*
 * Registers five "tab" paths, one activity RouteMeta per path, none with declared extras. Each key
 * must stay identical to the path argument inside its RouteMeta, because lookups go through the
 * key while the RouteMeta keeps its own path string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.fund.activity.FundServiceActivity;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceActivity;
import com.aldator.talicaiclient.ui.main.activity.HomePageActivity;
import com.aldator.talicaiclient.ui.main.activity.MyCenterActivity;
import com.aldator.talicaiclient.ui.main.activity.ServiceTabNewActivity;

import java.util.Map;

public class ARouter$$Group$$tab implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes the same trailing -1 and Integer.MIN_VALUE, so no route here differs from
    // another in those build arguments. The alphabetical order of the calls has no effect on
    // lookup.
    atlas.put("/tab/fund", RouteMeta.build(RouteType.ACTIVITY, FundServiceActivity.class, "/tab/fund", "tab", null, -1, Integer.MIN_VALUE));
    atlas.put("/tab/home", RouteMeta.build(RouteType.ACTIVITY, HomePageActivity.class, "/tab/home", "tab", null, -1, Integer.MIN_VALUE));
    atlas.put("/tab/insurance", RouteMeta.build(RouteType.ACTIVITY, InsuranceActivity.class, "/tab/insurance", "tab", null, -1, Integer.MIN_VALUE));
    atlas.put("/tab/mine", RouteMeta.build(RouteType.ACTIVITY, MyCenterActivity.class, "/tab/mine", "tab", null, -1, Integer.MIN_VALUE));
    atlas.put("/tab/service", RouteMeta.build(RouteType.ACTIVITY, ServiceTabNewActivity.class, "/tab/service", "tab", null, -1, Integer.MIN_VALUE));
  }
}
