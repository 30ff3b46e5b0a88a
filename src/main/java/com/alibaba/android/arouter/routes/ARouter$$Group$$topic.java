/*
 * Fills the route map with six "topic" routes. One is a FRAGMENT, MyAttentionTopicFragment, which
 * navigation returns as an object. The other five are activities that navigation starts. Only the
 * base and square routes declare extras, and the rest pass null. SearchTopicActivity comes from a
 * different ui package than its neighbours, but the map needs only its class literal.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.topic.activity.BaseTopicActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicAuditActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicCreateActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicGroundActivity;
import com.aldator.talicaiclient.ui.topic.fragment.MyAttentionTopicFragment;
import com.aldator.talicaiclient.ui.drataren.activity.SearchTopicActivity;

import java.util.Map;

public class ARouter$$Group$$topic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/topic/attention/list", RouteMeta.build(RouteType.FRAGMENT, MyAttentionTopicFragment.class, "/topic/attention/list", "topic", null, -1, Integer.MIN_VALUE));
    atlas.put("/topic/audit", RouteMeta.build(RouteType.ACTIVITY, TopicAuditActivity.class, "/topic/audit", "topic", null, -1, Integer.MIN_VALUE));
    atlas.put("/topic/base", RouteMeta.build(RouteType.ACTIVITY, BaseTopicActivity.class, "/topic/base", "topic", new java.util.HashMap<String, Integer>(){{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/topic/create", RouteMeta.build(RouteType.ACTIVITY, TopicCreateActivity.class, "/topic/create", "topic", null, -1, Integer.MIN_VALUE));
    atlas.put("/topic/search_page", RouteMeta.build(RouteType.ACTIVITY, SearchTopicActivity.class, "/topic/search_page", "topic", null, -1, Integer.MIN_VALUE));
    // This is the only map in the group with two different type codes. category_id uses 8, like
    // title on the base route, while category uses 3, so the router handles the two extras as
    // different kinds.
    atlas.put("/topic/square", RouteMeta.build(RouteType.ACTIVITY, TopicGroundActivity.class, "/topic/square", "topic", new java.util.HashMap<String, Integer>(){{put("category_id", 8); put("category", 3); }}, -1, Integer.MIN_VALUE));
  }
}
