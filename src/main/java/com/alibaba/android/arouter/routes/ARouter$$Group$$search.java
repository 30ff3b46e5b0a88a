/*
 * Registers the two "search" routes: loadInto puts one RouteMeta per path into the route map it is
 * given, keyed by the same string passed as the path argument, so a lookup of "/search/global"
 * finds SearchNewActivity and "/search/product/list" finds SearchProductActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.activity.SearchNewActivity;
import com.aldator.talicaiclient.ui.main.activity.SearchProductActivity;

import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/global", RouteMeta.build(RouteType.ACTIVITY, SearchNewActivity.class, "/search/global", "search", new java.util.HashMap<String, Integer>(){{put("pageSource", 8); }}, -1, Integer.MIN_VALUE));
    // All four extras carry the same type code 8, so product_type, source, title and keyword are
    // handled alike when the router reads them for this activity.
    atlas.put("/search/product/list", RouteMeta.build(RouteType.ACTIVITY, SearchProductActivity.class, "/search/product/list", "search", new java.util.HashMap<String, Integer>(){{put("product_type", 8); put("source", 8); put("title", 8); put("keyword", 8); }}, -1, Integer.MIN_VALUE));
  }
}
