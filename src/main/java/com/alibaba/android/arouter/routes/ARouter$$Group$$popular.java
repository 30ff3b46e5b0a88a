/*
 * Adds the two activity routes of the "popular" group to the caller's map, both with priority -1
 * and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.activity.HotDiscussionActivity;
import com.aldator.talicaiclient.ui.main.activity.HotSevenActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$popular implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/popular/discuss", RouteMeta.build(RouteType.ACTIVITY, HotDiscussionActivity.class, "/popular/discuss", "popular", null, -1, -2147483648));
    // Only /popular/seven declares an extra, type with code 3. /popular/discuss passes null and so
    // exposes no typed parameters.
    atlas.put("/popular/seven", RouteMeta.build(RouteType.ACTIVITY, HotSevenActivity.class, "/popular/seven", "popular", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
  }
}
