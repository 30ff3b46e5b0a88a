/*
 * Registers the main group's two routes into the atlas map. /main/homepage opens MainTabActivity
 * and declares index and child_tab, both with type code 3, while /main/service points at a
 * fragment class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.activity.MainTabActivity;
import com.aldator.talicaiclient.ui.main.fragment.MainTabServiceFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/homepage", RouteMeta.build(RouteType.ACTIVITY, MainTabActivity.class, "/main/homepage", "main", new HashMap<String, Integer>() {{put("index", 3); put("child_tab", 3); }}, -1, -2147483648));
    // RouteType.FRAGMENT marks this as a fragment route, so navigating to it yields a fragment
    // instance for the caller to place instead of starting an activity.
    atlas.put("/main/service", RouteMeta.build(RouteType.FRAGMENT, MainTabServiceFragment.class, "/main/service", "main", null, -1, -2147483648));
  }
}
