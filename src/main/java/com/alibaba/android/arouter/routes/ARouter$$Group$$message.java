/*
 * Registers /message/setting, the message group's only route, which opens NoticeSettingsActivity.
 * The group name message is distinct from msg, a separate group that holds the notification
 * fragment route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.activity.NoticeSettingsActivity;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/setting", RouteMeta.build(RouteType.ACTIVITY, NoticeSettingsActivity.class, "/message/setting", "message", null, -1, -2147483648));
  }
}
