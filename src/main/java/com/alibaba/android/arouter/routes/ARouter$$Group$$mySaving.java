/*
 * Registers the only route of this file, keyed /mySaving/records in the atlas map. It opens
 * TradingRecordActivity as an activity route with no typed parameters, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.trade.activity.TradingRecordActivity;

import java.util.Map;

public class ARouter$$Group$$mySaving implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mySaving/records", RouteMeta.build(RouteType.ACTIVITY, TradingRecordActivity.class, "/mysaving/records", "mysaving", null, -1, -2147483648));
  }
}
