/*
 * Adds one activity route to the caller's route map, so that "/security/traders" in group
 * "security" resolves to SecurityGuideActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.accounts.activity.SecurityGuideActivity;

import java.util.Map;

public class ARouter$$Group$$security implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike the post route, this passes null where that one passes its one-entry "isHome" map.
    atlas.put("/security/traders", RouteMeta.build(RouteType.ACTIVITY, SecurityGuideActivity.class, "/security/traders", "security", null, -1, -2147483648));
  }
}
