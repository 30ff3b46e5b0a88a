/*
 * Adds the two "subject" routes, both activities with a null extras map, so nothing is declared
 * for typed handling on the way in. As in every entry here, the group argument equals the first
 * path segment, and the map key repeats the path argument exactly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.main.activity.MoneyManagementSkillsActivity;
import com.aldator.talicaiclient.ui.main.activity.TopicNoticeActivity;

import java.util.Map;

public class ARouter$$Group$$subject implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/subject/skill/list", RouteMeta.build(RouteType.ACTIVITY, MoneyManagementSkillsActivity.class, "/subject/skill/list", "subject", null, -1, Integer.MIN_VALUE));
    atlas.put("/subject/skill/notice", RouteMeta.build(RouteType.ACTIVITY, TopicNoticeActivity.class, "/subject/skill/notice", "subject", null, -1, Integer.MIN_VALUE));
  }
}
