/*
 * Registers one activity route, /gesture/pwd in group gesture, into the atlas map the router
 * passes to loadInto, with no typed parameters, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.client.GenstureLockActivity;

import java.util.Map;

public class ARouter$$Group$$gesture implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/gesture/pwd", RouteMeta.build(RouteType.ACTIVITY, GenstureLockActivity.class, "/gesture/pwd", "gesture", null, -1, -2147483648));
  }
}
