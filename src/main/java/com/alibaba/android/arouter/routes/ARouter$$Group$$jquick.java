/*
 * Registers the quick login route /jquick/login in group jquick. It declares next with type code 8
 * and is_bind_mobile with 0, so both can arrive as URI query parameters and are converted by those
 * codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.login.activity.QuickLoginActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$jquick implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/jquick/login", RouteMeta.build(RouteType.ACTIVITY, QuickLoginActivity.class, "/jquick/login", "jquick", new HashMap<String, Integer>() {{put("next", 8); put("is_bind_mobile", 0); }}, -1, -2147483648));
  }
}
