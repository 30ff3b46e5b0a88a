/*
 * Adds /mine/course in group mine, which opens MyCourseLivingActivity, as one activity entry in
 * the atlas map with no typed parameters, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.client.MyCourseLivingActivity;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/course", RouteMeta.build(RouteType.ACTIVITY, MyCourseLivingActivity.class, "/mine/course", "mine", null, -1, -2147483648));
  }
}
