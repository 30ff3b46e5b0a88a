/*
 * Registers the single route /good/save/identity in group good, which opens
 * IdentityEvaluationActivity. loadInto only writes this entry into the caller's atlas map,
 * replacing any earlier value under the same path key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.accounts.activity.IdentityEvaluationActivity;

import java.util.Map;

public class ARouter$$Group$$good implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/good/save/identity", RouteMeta.build(RouteType.ACTIVITY, IdentityEvaluationActivity.class, "/good/save/identity", "good", null, -1, -2147483648));
  }
}
