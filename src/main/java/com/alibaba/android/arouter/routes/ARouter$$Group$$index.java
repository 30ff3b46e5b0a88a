/*
 * Adds one entry to a caller-supplied route map under the "index" group, keyed by path, describing
 * an activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.activity.HotDiscussionActivity;

import java.util.Map;

public class ARouter$$Group$$index implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path is both the map key and the record's own path, so a repeated key replaces the
    // earlier entry.
    atlas.put("/index/popular/content", RouteMeta.build(RouteType.ACTIVITY, HotDiscussionActivity.class, "/index/popular/content", "index", null, -1, -2147483648));
  }
}
