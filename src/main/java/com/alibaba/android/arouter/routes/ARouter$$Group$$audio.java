/*
 * Registers two activity routes under "/audio/" into the caller's map, each with group "audio",
 * priority -1, extra -2147483648 and a parameter map whose entries all use code 4.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.client.CourseIntroduceActivity;
import com.aldator.client.OnlineCourseActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$audio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/audio/course", RouteMeta.build(RouteType.ACTIVITY, CourseIntroduceActivity.class, "/audio/course", "audio", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    // Declares both "id" and "roomId" as parameters of the room route, each with code 4.
    atlas.put("/audio/room", RouteMeta.build(RouteType.ACTIVITY, OnlineCourseActivity.class, "/audio/room", "audio", new HashMap<String, Integer>() {{put("id", 4); put("roomId", 4); }}, -1, -2147483648));
  }
}
