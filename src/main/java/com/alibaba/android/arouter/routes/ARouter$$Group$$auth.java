/*
 * Adds one activity route, "/auth/save", to the caller's map with group "auth", no parameter map
 * (null), priority -1 and extra -2147483648, which is Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.accounts.activity.IdentityAuthenticationActivity;

import java.util.Map;

public class ARouter$$Group$$auth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/auth/save", RouteMeta.build(RouteType.ACTIVITY, IdentityAuthenticationActivity.class, "/auth/save", "auth", null, -1, -2147483648));
  }
}
