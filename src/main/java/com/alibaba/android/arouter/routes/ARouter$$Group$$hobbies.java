/*
 * Adds the hobbies group's only route, /hobbies/tag to TagActivity, to the router's atlas map. It
 * declares no typed URI parameters, so null fills the parameter slot.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.client.TagActivity;

import java.util.Map;

public class ARouter$$Group$$hobbies implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/hobbies/tag", RouteMeta.build(RouteType.ACTIVITY, TagActivity.class, "/hobbies/tag", "hobbies", null, -1, -2147483648));
  }
}
