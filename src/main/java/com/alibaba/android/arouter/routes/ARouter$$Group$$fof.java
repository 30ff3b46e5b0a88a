/*
 * Adds one activity route, "/fof/position", to the caller's map in group "fof". It declares three
 * parameters, "code", "name" and "source", all with code 8, plus priority -1 and extra
 * -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.fund.activity.FundSmallGoalActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$fof implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fof/position", RouteMeta.build(RouteType.ACTIVITY, FundSmallGoalActivity.class, "/fof/position", "fof", new HashMap<String, Integer>() {{put("code", 8); put("name", 8); put("source", 8); }}, -1, -2147483648));
  }
}
