/*
 * Registers "/unbind/phone" as an activity route to UnbundlePhoneActivity with no extras. It is a
 * different key from "/trade/unbind/phone", which maps to UnbindPhoneNumberActivity, so neither
 * entry overwrites the other.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.accounts.activity.UnbundlePhoneActivity;

import java.util.Map;

public class ARouter$$Group$$unbind implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/unbind/phone", RouteMeta.build(RouteType.ACTIVITY, UnbundlePhoneActivity.class, "/unbind/phone", "unbind", null, -1, Integer.MIN_VALUE));
  }
}
