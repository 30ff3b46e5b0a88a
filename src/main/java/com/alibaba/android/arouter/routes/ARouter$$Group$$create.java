/*
 * Adds one activity route, "/create/post_topic", to the caller's map in group "create"; it
 * declares no parameters (null) and uses priority -1 and extra -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.activity.CreatePostTopicActivity;

import java.util.Map;

public class ARouter$$Group$$create implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/create/post_topic", RouteMeta.build(RouteType.ACTIVITY, CreatePostTopicActivity.class, "/create/post_topic", "create", null, -1, -2147483648));
  }
}
