/*
 * Maps three "status" paths to their activities. loadInto only adds entries, and Map.put replaces
 * the value under an existing key, so calling it twice still leaves exactly these three entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.fund.activity.OptionalFundActivity;
import com.aldator.talicaiclient.ui.main.activity.SharedTradeUserActivity;
import com.aldator.talicaiclient.ui.topic.activity.AttentionTopicActivity;

import java.util.Map;

public class ARouter$$Group$$status implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The topic and fund routes declare the same extras, id and title, each with type code 8. The
    // share route below keeps only id.
    atlas.put("/status/attention/topic", RouteMeta.build(RouteType.ACTIVITY, AttentionTopicActivity.class, "/status/attention/topic", "status", new java.util.HashMap<String, Integer>(){{put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/status/optional/fund", RouteMeta.build(RouteType.ACTIVITY, OptionalFundActivity.class, "/status/optional/fund", "status", new java.util.HashMap<String, Integer>(){{put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/status/share/trade/user", RouteMeta.build(RouteType.ACTIVITY, SharedTradeUserActivity.class, "/status/share/trade/user", "status", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
