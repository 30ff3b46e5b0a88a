/*
 * Registers /msg/notification in group msg as a fragment route. Navigating to it gives back a
 * ManTabNotificationFragment instance for the caller to attach, instead of starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.fragment.ManTabNotificationFragment;

import java.util.Map;

public class ARouter$$Group$$msg implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/msg/notification", RouteMeta.build(RouteType.FRAGMENT, ManTabNotificationFragment.class, "/msg/notification", "msg", null, -1, -2147483648));
  }
}
