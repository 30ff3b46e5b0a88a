/*
 * Registers fifteen activity routes whose paths begin with "/app/" into a path-keyed map supplied
 * by the caller of loadInto. Each entry pairs a path with a RouteMeta built from the route type,
 * the target activity class, the same path, the group name "app", an optional map from parameter
 * name to an integer code, a priority of -1 and an extra value of -2147483648. The class keeps no
 * fields, so the map argument holds all the resulting state. Calling loadInto twice leaves the
 * same keys as calling it once.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.client.AboutActivity;
import com.aldator.client.BindPhoneActivity;
import com.aldator.client.CommentDetailActivity;
import com.aldator.client.CommonProblemsActivity;
import com.aldator.client.CourseDetailActivity;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.LiveCourseActivity;
import com.aldator.client.LoginActivity;
import com.aldator.client.ModifyPasswordActivity;
import com.aldator.client.PostDetailActivity;
import com.aldator.client.SessionActivity;
import com.aldator.client.TDRSettingPlanActivity;
import com.aldator.client.TopicDetailActivity;
import com.aldator.client.TwelvelDepositReceiptActivity;
import com.aldator.client.WritePostActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // -2147483648 is Integer.MIN_VALUE; every route in this file passes -1 and this value
    // unchanged.
    atlas.put("/app/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/about", "app", null, -1, -2147483648));
    atlas.put("/app/audio", RouteMeta.build(RouteType.ACTIVITY, LiveCourseActivity.class, "/app/audio", "app", null, -1, -2147483648));
    atlas.put("/app/bindmobileold", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/app/bindmobileold", "app", null, -1, -2147483648));
    // The parameter map is an anonymous HashMap subclass filled in its instance initializer.
    // Routes without parameters pass null instead of an empty map.
    atlas.put("/app/chat", RouteMeta.build(RouteType.ACTIVITY, SessionActivity.class, "/app/chat", "app", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    atlas.put("/app/course", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/app/course", "app", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    // Codes differ per key here: "tab" is 3, "id" is 4 and "source" is 8.
    atlas.put("/app/group", RouteMeta.build(RouteType.ACTIVITY, GroupPostActivity.class, "/app/group", "app", new HashMap<String, Integer>() {{put("tab", 3); put("id", 4); put("source", 8); }}, -1, -2147483648));
    atlas.put("/app/help_and_report", RouteMeta.build(RouteType.ACTIVITY, CommonProblemsActivity.class, "/app/help_and_report", "app", null, -1, -2147483648));
    atlas.put("/app/login/password", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login/password", "app", new HashMap<String, Integer>() {{put("next", 8); }}, -1, -2147483648));
    atlas.put("/app/modify/pwd", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordActivity.class, "/app/modify/pwd", "app", null, -1, -2147483648));
    // "id" gets 8 here but 4 on "/app/chat" and "/app/course", so the same parameter name carries
    // a different code depending on the route.
    atlas.put("/app/mutiwage", RouteMeta.build(RouteType.ACTIVITY, TDRSettingPlanActivity.class, "/app/mutiwage", "app", new HashMap<String, Integer>() {{put("id", 8); put("roundNo", 3); }}, -1, -2147483648));
    // "post_id", "postId" and "id" all carry code 4, so each spelling is declared as its own
    // parameter with an identical code.
    atlas.put("/app/post/comment", RouteMeta.build(RouteType.ACTIVITY, CommentDetailActivity.class, "/app/post/comment", "app", new HashMap<String, Integer>() {{put("post_id", 4); put("postId", 4); put("id", 4); }}, -1, -2147483648));
    // Nine parameters use four distinct codes (0, 3, 4, 8); "isHome" is the only parameter in this
    // group with code 0.
    atlas.put("/app/post/edit", RouteMeta.build(RouteType.ACTIVITY, WritePostActivity.class, "/app/post/edit", "app", new HashMap<String, Integer>() {{put("sharePic", 8); put("topicId", 4); put("voteTitle", 8); put("fundCode", 8); put("groupId", 4); put("topicName", 8); put("isHome", 0); put("fundName", 8); put("type", 3); }}, -1, -2147483648));
    atlas.put("/app/post/old", RouteMeta.build(RouteType.ACTIVITY, PostDetailActivity.class, "/app/post/old", "app", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    atlas.put("/app/topic_old", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/app/topic_old", "app", new HashMap<String, Integer>() {{put("id", 4); put("source", 8); put("order", 3); }}, -1, -2147483648));
    // "round_no" here and "roundNo" on "/app/mutiwage" are differently spelled names that share
    // code 3.
    atlas.put("/app/wage_plan", RouteMeta.build(RouteType.ACTIVITY, TwelvelDepositReceiptActivity.class, "/app/wage_plan", "app", new HashMap<String, Integer>() {{put("link", 8); put("id", 8); put("round_no", 3); }}, -1, -2147483648));
  }
}
