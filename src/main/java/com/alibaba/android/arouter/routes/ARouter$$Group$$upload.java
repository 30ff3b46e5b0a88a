package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.client.PersionDataActivity;

import java.util.Map;

public class ARouter$$Group$$upload implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The target lives in com.aldator.client, outside the ui packages. Only the class literal ties
    // this path to it.
    atlas.put("/upload/user_avatar", RouteMeta.build(RouteType.ACTIVITY, PersionDataActivity.class, "/upload/user_avatar", "upload", null, -1, Integer.MIN_VALUE));
  }
}
