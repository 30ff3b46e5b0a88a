/*
 * Maps /image/editor in group image to ImageEditorActivity by writing one RouteMeta into the atlas
 * map passed to loadInto. The path string serves as both the map key and the route's path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.drataren.activity.ImageEditorActivity;

import java.util.Map;

public class ARouter$$Group$$image implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/image/editor", RouteMeta.build(RouteType.ACTIVITY, ImageEditorActivity.class, "/image/editor", "image", null, -1, -2147483648));
  }
}
