/*
 * Registers the four activity routes of the "points" group, whose targets come from the
 * com.aldator.client package, into the caller's map. Two of the routes declare one extra each, and
 * two pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.client.PointsStatementActivity;
import com.aldator.client.RankingListActivity;
import com.aldator.client.TradeDetailActivity;
import com.aldator.client.TradeRecordActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$points implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key /points/commodityDetail keeps a capital D, but the stored path is
    // /points/commoditydetail. Because the map is searched by key, callers must use the mixed-case
    // form to reach TradeDetailActivity.
    atlas.put("/points/commodityDetail", RouteMeta.build(RouteType.ACTIVITY, TradeDetailActivity.class, "/points/commoditydetail", "points", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/points/exchange/records", RouteMeta.build(RouteType.ACTIVITY, TradeRecordActivity.class, "/points/exchange/records", "points", null, -1, -2147483648));
    atlas.put("/points/rank", RouteMeta.build(RouteType.ACTIVITY, RankingListActivity.class, "/points/rank", "points", new HashMap<String, Integer>() {{put("rankType", 8); }}, -1, -2147483648));
    atlas.put("/points/records", RouteMeta.build(RouteType.ACTIVITY, PointsStatementActivity.class, "/points/records", "points", null, -1, -2147483648));
  }
}
