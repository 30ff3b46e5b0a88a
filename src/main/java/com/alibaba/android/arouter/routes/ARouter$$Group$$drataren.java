/*
 * Fills the router's route table for the drataren group. Each path maps to a RouteMeta that gives
 * the target's kind (activity or fragment), its class, the path again, the group name and, where
 * there is one, a map of parameter names to type codes. Both the group string and each path's
 * first segment read drataren, the same name the root table uses to choose this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenDraftsActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenOverPageActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenPriceSettingActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenTextImageEditActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenTextToImageActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenTopicSelectGroupActivity;
import com.aldator.talicaiclient.ui.drataren.activity.SharedDratarenActivity;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenFallsFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of the "drataren" group, one per @Route(path = "/drataren/...") class.
 */
public class ARouter$$Group$$drataren implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key must equal the path given to RouteMeta. A null map means the target declares no
    // parameters.
    atlas.put("/drataren/drafts", RouteMeta.build(RouteType.ACTIVITY, DratarenDraftsActivity.class, "/drataren/drafts", "drataren", null, -1, -2147483648));
    // The anonymous HashMap subclass fills the parameter map inline with its initializer block.
    // Each name maps to the type code the router keeps for it.
    atlas.put("/drataren/home", RouteMeta.build(RouteType.ACTIVITY, DratarenOverPageActivity.class, "/drataren/home", "drataren", new HashMap<String, Integer>() {{put("position", 3); put("category", 8); }}, -1, -2147483648));
    // FRAGMENT entries name a fragment class as their target instead of an activity.
    atlas.put("/drataren/list", RouteMeta.build(RouteType.FRAGMENT, DratarenListFragment.class, "/drataren/list", "drataren", null, -1, -2147483648));
    atlas.put("/drataren/price/setting", RouteMeta.build(RouteType.ACTIVITY, DratarenPriceSettingActivity.class, "/drataren/price/setting", "drataren", null, -1, -2147483648));
    atlas.put("/drataren/recom", RouteMeta.build(RouteType.FRAGMENT, DratarenFallsFragment.class, "/drataren/recom", "drataren", null, -1, -2147483648));
    // drataren_draft is declared here and by both text routes below, with the same code each time.
    atlas.put("/drataren/share", RouteMeta.build(RouteType.ACTIVITY, SharedDratarenActivity.class, "/drataren/share", "drataren", new HashMap<String, Integer>() {{put("topic_id", 4); put("topic_name", 8); put("category_id", 8); put("source_page", 8); put("drataren_draft", 9); }}, -1, -2147483648));
    atlas.put("/drataren/text/image", RouteMeta.build(RouteType.ACTIVITY, DratarenTextImageEditActivity.class, "/drataren/text/image", "drataren", new HashMap<String, Integer>() {{put("image_paths", 9); put("topic_info", 9); put("content", 8); put("drataren_draft", 9); }}, -1, -2147483648));
    atlas.put("/drataren/text/to_image", RouteMeta.build(RouteType.ACTIVITY, DratarenTextToImageActivity.class, "/drataren/text/to_image", "drataren", new HashMap<String, Integer>() {{put("content", 8); put("drataren_draft", 9); put("image_paths", 9); put("topic_info", 9); }}, -1, -2147483648));
    // put replaces any earlier entry with the same key, so each path must appear only once in this
    // table.
    atlas.put("/drataren/topic/select_group", RouteMeta.build(RouteType.ACTIVITY, DratarenTopicSelectGroupActivity.class, "/drataren/topic/select_group", "drataren", null, -1, -2147483648));
  }
}
