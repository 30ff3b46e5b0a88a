/*
 * Adds the single activity route "/dividends/way" to the caller's map in group "dividends", with
 * null for the parameter map, -1 for priority and Integer.MIN_VALUE for extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.fund.activity.DividendsWayActivity;

import java.util.Map;

public class ARouter$$Group$$dividends implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dividends/way", RouteMeta.build(RouteType.ACTIVITY, DividendsWayActivity.class, "/dividends/way", "dividends", null, -1, -2147483648));
  }
}
