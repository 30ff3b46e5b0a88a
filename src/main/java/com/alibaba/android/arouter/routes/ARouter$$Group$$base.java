/*
 * Registers four activity routes under "/base/" into the caller's map with group "base", priority
 * -1 and extra -2147483648. Two of them declare a single "url" parameter with code 8, while the
 * other two pass null and declare no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.PrivacyWebActivity;
import com.aldator.talicaiclient.ui.main.activity.WebPageActivity;
import com.aldator.talicaiclient.ui.main.activity.WebPageActivityOld;
import com.aldator.talicaiclient.ui.main.activity.X5WebPageActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/privacy/webpage", RouteMeta.build(RouteType.ACTIVITY, PrivacyWebActivity.class, "/base/privacy/webpage", "base", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    // "/base/webpage" is a prefix of "/base/webpage/old", but the map holds them as separate keys,
    // and a map lookup matches only the whole string.
    atlas.put("/base/webpage", RouteMeta.build(RouteType.ACTIVITY, WebPageActivity.class, "/base/webpage", "base", null, -1, -2147483648));
    atlas.put("/base/webpage/old", RouteMeta.build(RouteType.ACTIVITY, WebPageActivityOld.class, "/base/webpage/old", "base", null, -1, -2147483648));
    atlas.put("/base/x5/webpage", RouteMeta.build(RouteType.ACTIVITY, X5WebPageActivity.class, "/base/x5/webpage", "base", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
  }
}
