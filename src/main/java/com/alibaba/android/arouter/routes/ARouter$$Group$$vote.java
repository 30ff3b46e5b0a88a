/*
 * Registers two "vote" routes, both of FRAGMENT type, so navigating to either path returns a new
 * fragment object, VoteEditDialogFragment or VoteDetailFragment, which the caller must attach or
 * show itself. Neither declares extras, so arguments get no typed handling from here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.drataren.fragment.VoteDetailFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.VoteEditDialogFragment;

import java.util.Map;

public class ARouter$$Group$$vote implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/vote/create_dialog", RouteMeta.build(RouteType.FRAGMENT, VoteEditDialogFragment.class, "/vote/create_dialog", "vote", null, -1, Integer.MIN_VALUE));
    atlas.put("/vote/info", RouteMeta.build(RouteType.FRAGMENT, VoteDetailFragment.class, "/vote/info", "vote", null, -1, Integer.MIN_VALUE));
  }
}
