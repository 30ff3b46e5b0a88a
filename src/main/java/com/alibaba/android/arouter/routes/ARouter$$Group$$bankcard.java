/*
 * Adds two activity routes under "/bankcard/" to the caller's map, both in group "bankcard" with
 * priority -1 and extra -2147483648. The groups "bank" and "bankcard" are separate despite the
 * shared prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.accounts.activity.BankcardManagerActivity;
import com.aldator.talicaiclient.ui.trade.activity.AddBankCardActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$bankcard implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only the add route declares a parameter, "partner" with code 8; the operation route passes
    // null.
    atlas.put("/bankcard/add", RouteMeta.build(RouteType.ACTIVITY, AddBankCardActivity.class, "/bankcard/add", "bankcard", new HashMap<String, Integer>() {{put("partner", 8); }}, -1, -2147483648));
    atlas.put("/bankcard/operation", RouteMeta.build(RouteType.ACTIVITY, BankcardManagerActivity.class, "/bankcard/operation", "bankcard", null, -1, -2147483648));
  }
}
