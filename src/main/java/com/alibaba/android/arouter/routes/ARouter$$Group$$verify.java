/*
 * Registers one activity route: "/verify/account" resolves to TransparentLoadingActivity from the
 * trade ui package, with no extras declared. Callers must use the key, not the class name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.trade.activity.TransparentLoadingActivity;

import java.util.Map;

public class ARouter$$Group$$verify implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/verify/account", RouteMeta.build(RouteType.ACTIVITY, TransparentLoadingActivity.class, "/verify/account", "verify", null, -1, Integer.MIN_VALUE));
  }
}
