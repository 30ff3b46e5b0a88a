/*
 * Registers the my group's three routes, an address activity, a post list activity and a post tag
 * fragment. loadInto writes all three into the caller's atlas map, keyed by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.brilazo.activity.MyAddressActivity;
import com.aldator.talicaiclient.ui.topic.activity.MyPostActivity;
import com.aldator.talicaiclient.ui.topic.fragment.MyPostTagFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/my/address", RouteMeta.build(RouteType.ACTIVITY, MyAddressActivity.class, "/my/address", "my", null, -1, -2147483648));
    atlas.put("/my/post", RouteMeta.build(RouteType.ACTIVITY, MyPostActivity.class, "/my/post", "my", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // The fragment route repeats the activity's parameter map, with type at code 3. /my/post and
    // /my/post/tag therefore accept the same type value from a URI and convert it the same way.
    atlas.put("/my/post/tag", RouteMeta.build(RouteType.FRAGMENT, MyPostTagFragment.class, "/my/post/tag", "my", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
  }
}
