/*
 * Maps three "user" paths: two activities and one FRAGMENT, UserPortfolioChatFragment, which the
 * router returns as an object instead of starting it. The path says chart while the class says
 * Chat, and lookup uses only the path key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.activity.FollowedsActivity;
import com.aldator.talicaiclient.ui.main.activity.UserActivity;
import com.aldator.talicaiclient.ui.portfolio.fragment.UserPortfolioChatFragment;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // id and title share type code 8 while notice_id uses 4, so the router handles notice_id as a
    // different kind from the other two extras.
    atlas.put("/user/increase_followeds", RouteMeta.build(RouteType.ACTIVITY, FollowedsActivity.class, "/user/increase_followeds", "user", new java.util.HashMap<String, Integer>(){{put("id", 8); put("title", 8); put("notice_id", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/list", RouteMeta.build(RouteType.ACTIVITY, UserActivity.class, "/user/list", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/portfolio/chart", RouteMeta.build(RouteType.FRAGMENT, UserPortfolioChatFragment.class, "/user/portfolio/chart", "user", null, -1, Integer.MIN_VALUE));
  }
}
