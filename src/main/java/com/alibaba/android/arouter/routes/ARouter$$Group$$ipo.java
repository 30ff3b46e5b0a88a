/*
 * Registers /ipo/schedule in group ipo, which opens IPOScheduleActivity. Its one parameter,
 * ipo_type, has type code 3, so a URI value such as ipo_type=2 is converted by that code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.channel.activity.IPOScheduleActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$ipo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ipo/schedule", RouteMeta.build(RouteType.ACTIVITY, IPOScheduleActivity.class, "/ipo/schedule", "ipo", new HashMap<String, Integer>() {{put("ipo_type", 3); }}, -1, -2147483648));
  }
}
