/*
 * Registers the three activity routes of the "notice" group into the caller's map, each keyed by
 * its own path, with priority -1 and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.activity.NoticeCommentActivity;
import com.aldator.talicaiclient.ui.main.activity.NoticeLikeAndCollectActivity;
import com.aldator.talicaiclient.ui.main.activity.NoticePrivateLetterActivity;

import java.util.Map;

public class ARouter$$Group$$notice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // All three entries pass null for the parameter map, so none of these activities declares
    // extras through this table. Adding an extra means replacing null with a map from name to
    // code.
    atlas.put("/notice/comments", RouteMeta.build(RouteType.ACTIVITY, NoticeCommentActivity.class, "/notice/comments", "notice", null, -1, -2147483648));
    atlas.put("/notice/letters", RouteMeta.build(RouteType.ACTIVITY, NoticePrivateLetterActivity.class, "/notice/letters", "notice", null, -1, -2147483648));
    atlas.put("/notice/like_collect", RouteMeta.build(RouteType.ACTIVITY, NoticeLikeAndCollectActivity.class, "/notice/like_collect", "notice", null, -1, -2147483648));
  }
}
