/*
 * Adds the single activity route "/code/generate" to the caller's map in group "code", with no
 * parameters (null), priority -1 and extra -2147483648, which equals Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.trade.activity.GenerateCodeActivity;

import java.util.Map;

public class ARouter$$Group$$code implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/code/generate", RouteMeta.build(RouteType.ACTIVITY, GenerateCodeActivity.class, "/code/generate", "code", null, -1, -2147483648));
  }
}
