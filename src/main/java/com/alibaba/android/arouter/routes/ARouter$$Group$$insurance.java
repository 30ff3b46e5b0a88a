/*
 * Registers /insurance/member/edit, the insurance group's sole route, by putting one entry into
 * the atlas map. It opens InsuranceProposerInfoActivity as an activity route with no declared
 * parameters, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceProposerInfoActivity;

import java.util.Map;

public class ARouter$$Group$$insurance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/insurance/member/edit", RouteMeta.build(RouteType.ACTIVITY, InsuranceProposerInfoActivity.class, "/insurance/member/edit", "insurance", null, -1, -2147483648));
  }
}
