/*
 * Adds one activity route, "/expert/edit_intro", to the caller's map in group "expert". It
 * declares a single parameter "desc" with code 8, plus priority -1 and extra -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.activity.ModifyExpertIntroduceActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$expert implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/expert/edit_intro", RouteMeta.build(RouteType.ACTIVITY, ModifyExpertIntroduceActivity.class, "/expert/edit_intro", "expert", new HashMap<String, Integer>() {{put("desc", 8); }}, -1, -2147483648));
  }
}
