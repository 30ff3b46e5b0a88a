/*
 * Registers three activity routes under "/course/" into the caller's map with group "course",
 * priority -1 and extra -2147483648. The index route takes no parameters, the lesson route
 * declares "id" and "courseId", and the topic route declares "id", each of them with code 4.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.client.CourseLessonDetailActivity;
import com.aldator.client.CourseTabActivity;
import com.aldator.client.CourseTopicActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$course implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/course/index", RouteMeta.build(RouteType.ACTIVITY, CourseTabActivity.class, "/course/index", "course", null, -1, -2147483648));
    atlas.put("/course/lesson", RouteMeta.build(RouteType.ACTIVITY, CourseLessonDetailActivity.class, "/course/lesson", "course", new HashMap<String, Integer>() {{put("id", 4); put("courseId", 4); }}, -1, -2147483648));
    atlas.put("/course/topic", RouteMeta.build(RouteType.ACTIVITY, CourseTopicActivity.class, "/course/topic", "course", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
  }
}
