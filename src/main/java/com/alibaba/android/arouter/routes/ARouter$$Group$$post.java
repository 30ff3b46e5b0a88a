/*
 * Registers one activity route into the map the caller passes to loadInto, so that lookups of
 * "/post/edit" in group "post" resolve to WritePostActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.client.WritePostActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$post implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier entry for the same path. The anonymous map carries one entry,
    // "isHome" with value 0.
    atlas.put("/post/edit", RouteMeta.build(RouteType.ACTIVITY, WritePostActivity.class, "/post/edit", "post", new HashMap<String, Integer>() {{put("isHome", 0); }}, -1, -2147483648));
  }
}
