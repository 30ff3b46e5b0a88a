/*
 * Registers a single FRAGMENT route, so navigating to "/statuses/following/timeline" returns an
 * AttentionStatusFragment object for the caller to attach instead of starting an activity. No
 * extras are declared.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.topic.fragment.AttentionStatusFragment;

import java.util.Map;

public class ARouter$$Group$$statuses implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/statuses/following/timeline", RouteMeta.build(RouteType.FRAGMENT, AttentionStatusFragment.class, "/statuses/following/timeline", "statuses", null, -1, Integer.MIN_VALUE));
  }
}
