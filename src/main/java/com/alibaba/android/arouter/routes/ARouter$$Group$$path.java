/*
 * Fills the caller's map with the twenty-nine activity routes of the "path" group, whose targets
 * come from the accounts, login, main, channel, level, notes, brilazo, topic, trade and drataren
 * packages. Every entry uses the same group string, priority -1 and extra value Integer.MIN_VALUE.
 * Entries differ only in path, target class and declared extras. A lookup in the map matches the
 * key rather than the path stored inside RouteMeta, so the key spelling decides which string
 * callers must use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.accounts.activity.SecurityGuideActivity;
import com.aldator.talicaiclient.ui.accounts.activity.VerifyPhoneNumberActivity;
import com.aldator.talicaiclient.ui.channel.activity.ActivitySubjectActivity;
import com.aldator.talicaiclient.ui.channel.activity.InvestNewsActivity;
import com.aldator.talicaiclient.ui.level.activity.PrivilegeLevelActivity;
import com.aldator.talicaiclient.ui.login.activity.BindPhoneNewActivity;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.ui.main.activity.MessageCenterNewActivity;
import com.aldator.talicaiclient.ui.main.activity.PersonalHomepageActivity;
import com.aldator.talicaiclient.ui.main.activity.PostConfigurationListActivity;
import com.aldator.talicaiclient.ui.main.activity.PostDetailActivity;
import com.aldator.talicaiclient.ui.main.activity.SettingsActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteDetailActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.NewExchangeActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.PointsTaskActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.BrilaZoActivity;
import com.aldator.talicaiclient.ui.topic.activity.GroupDetailActivity;
import com.aldator.talicaiclient.ui.topic.activity.MyCenterTopicActivity;
import com.aldator.talicaiclient.ui.topic.activity.QuestionDetailActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicDetailNewActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicRecommendGroupActivity;
import com.aldator.talicaiclient.ui.trade.activity.FixedtimeAssetsActivity;
import com.aldator.talicaiclient.ui.trade.activity.GHCoupons12HistoryActivity;
import com.aldator.talicaiclient.ui.trade.activity.TradeActivity;
import com.aldator.talicaiclient.ui.trade.activity.TradeSharedActivity;
import com.aldator.talicaiclient.ui.drataren.activity.MyDratarenActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenDetailActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenSelectTopicActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenSingleReplayActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$path implements IRouteGroup {
  /**
   * The entries are independent puts with distinct keys, so their order does not change the
   * result, and /path/drataren being last has no special effect.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // /path/bindmobile and /path/login both declare next with code 8, so one value form serves
    // either route. /path/login also declares quick as code 3 and source as code 8.
    atlas.put("/path/bindmobile", RouteMeta.build(RouteType.ACTIVITY, BindPhoneNewActivity.class, "/path/bindmobile", "path", new HashMap<String, Integer>() {{put("next", 8); }}, -1, -2147483648));
    atlas.put("/path/collect_post", RouteMeta.build(RouteType.ACTIVITY, PostConfigurationListActivity.class, "/path/collect_post", "path", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    // This route declares seven extras, the most of any route in the group. post_id and postId are
    // separate keys, both with code 4, so setting one does not fill the other.
    atlas.put("/path/comment", RouteMeta.build(RouteType.ACTIVITY, DratarenSingleReplayActivity.class, "/path/comment", "path", new HashMap<String, Integer>() {{put("post_id", 4); put("parent_id", 4); put("post_type", 3); put("postId", 4); put("id", 4); put("author_id", 4); put("category", 3); }}, -1, -2147483648));
    atlas.put("/path/group", RouteMeta.build(RouteType.ACTIVITY, GroupDetailActivity.class, "/path/group", "path", new HashMap<String, Integer>() {{put("tab", 3); put("id", 4); put("source", 8); }}, -1, -2147483648));
    // id carries different codes across this group: 3 here, 4 for /path/comment, /path/group,
    // /path/post and others, and 8 for /path/collect_post and /path/invest/progress. The same
    // extra name therefore cannot be assumed to have the same type on two routes.
    atlas.put("/path/invest", RouteMeta.build(RouteType.ACTIVITY, TradeActivity.class, "/path/invest", "path", new HashMap<String, Integer>() {{put("link", 8); put("id", 3); }}, -1, -2147483648));
    // Of this route's five extras, img_path, share_desc and id use code 8, while ac_type and
    // continue_stages use code 3.
    atlas.put("/path/invest/progress", RouteMeta.build(RouteType.ACTIVITY, TradeSharedActivity.class, "/path/invest/progress", "path", new HashMap<String, Integer>() {{put("img_path", 8); put("share_desc", 8); put("ac_type", 3); put("continue_stages", 3); put("id", 8); }}, -1, -2147483648));
    atlas.put("/path/invest_reminder", RouteMeta.build(RouteType.ACTIVITY, InvestNewsActivity.class, "/path/invest_reminder", "path", new HashMap<String, Integer>() {{put("source", 8); }}, -1, -2147483648));
    atlas.put("/path/login", RouteMeta.build(RouteType.ACTIVITY, LoginRegistActivity.class, "/path/login", "path", new HashMap<String, Integer>() {{put("next", 8); put("quick", 3); put("source", 8); }}, -1, -2147483648));
    atlas.put("/path/mine/points", RouteMeta.build(RouteType.ACTIVITY, BrilaZoActivity.class, "/path/mine/points", "path", null, -1, -2147483648));
    atlas.put("/path/mine/topics", RouteMeta.build(RouteType.ACTIVITY, MyCenterTopicActivity.class, "/path/mine/topics", "path", null, -1, -2147483648));
    atlas.put("/path/monthlycoupon", RouteMeta.build(RouteType.ACTIVITY, GHCoupons12HistoryActivity.class, "/path/monthlycoupon", "path", null, -1, -2147483648));
    // The key keeps the capital S in /path/mySaving, but the path stored in RouteMeta is the
    // lower-case /path/mysaving. Lookups here go by the key, so only the mixed-case spelling finds
    // this entry in the map.
    atlas.put("/path/mySaving", RouteMeta.build(RouteType.ACTIVITY, FixedtimeAssetsActivity.class, "/path/mysaving", "path", null, -1, -2147483648));
    atlas.put("/path/my_drataren", RouteMeta.build(RouteType.ACTIVITY, MyDratarenActivity.class, "/path/my_drataren", "path", null, -1, -2147483648));
    // NoteDetailActivity is registered in this group rather than the note group, so only
    // /path/note reaches it. Its extras are pre with code 3 and id with code 4.
    atlas.put("/path/note", RouteMeta.build(RouteType.ACTIVITY, NoteDetailActivity.class, "/path/note", "path", new HashMap<String, Integer>() {{put("pre", 3); put("id", 4); }}, -1, -2147483648));
    atlas.put("/path/notice", RouteMeta.build(RouteType.ACTIVITY, MessageCenterNewActivity.class, "/path/notice", "path", new HashMap<String, Integer>() {{put("index", 3); }}, -1, -2147483648));
    atlas.put("/path/phone", RouteMeta.build(RouteType.ACTIVITY, VerifyPhoneNumberActivity.class, "/path/phone", "path", null, -1, -2147483648));
    atlas.put("/path/points/exchange", RouteMeta.build(RouteType.ACTIVITY, NewExchangeActivity.class, "/path/points/exchange", "path", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/path/points/task", RouteMeta.build(RouteType.ACTIVITY, PointsTaskActivity.class, "/path/points/task", "path", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    // /path/post and /path/question declare groupId, id and source with the same codes, and
    // /path/post also adds type as code 3.
    atlas.put("/path/post", RouteMeta.build(RouteType.ACTIVITY, PostDetailActivity.class, "/path/post", "path", new HashMap<String, Integer>() {{put("groupId", 4); put("id", 4); put("source", 8); put("type", 3); }}, -1, -2147483648));
    atlas.put("/path/question", RouteMeta.build(RouteType.ACTIVITY, QuestionDetailActivity.class, "/path/question", "path", new HashMap<String, Integer>() {{put("groupId", 4); put("id", 4); put("source", 8); }}, -1, -2147483648));
    atlas.put("/path/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/path/settings", "path", null, -1, -2147483648));
    atlas.put("/path/subject", RouteMeta.build(RouteType.ACTIVITY, ActivitySubjectActivity.class, "/path/subject", "path", new HashMap<String, Integer>() {{put("id", 3); put("source", 8); }}, -1, -2147483648));
    // order is declared as code 3 next to id at 4 and source at 8. source has code 8 on every
    // route in this group that declares it.
    atlas.put("/path/topic", RouteMeta.build(RouteType.ACTIVITY, TopicDetailNewActivity.class, "/path/topic", "path", new HashMap<String, Integer>() {{put("id", 4); put("source", 8); put("order", 3); }}, -1, -2147483648));
    atlas.put("/path/topic/recommend_list", RouteMeta.build(RouteType.ACTIVITY, TopicRecommendGroupActivity.class, "/path/topic/recommend_list", "path", null, -1, -2147483648));
    // category_id uses code 8 and category uses code 3, so they are two distinct keys with
    // different forms, not aliases.
    atlas.put("/path/topic_square", RouteMeta.build(RouteType.ACTIVITY, DratarenSelectTopicActivity.class, "/path/topic_square", "path", new HashMap<String, Integer>() {{put("category_id", 8); put("category", 3); }}, -1, -2147483648));
    atlas.put("/path/tpyzq_open", RouteMeta.build(RouteType.ACTIVITY, SecurityGuideActivity.class, "/path/tpyzq_open", "path", null, -1, -2147483648));
    atlas.put("/path/user", RouteMeta.build(RouteType.ACTIVITY, PersonalHomepageActivity.class, "/path/user", "path", new HashMap<String, Integer>() {{put("id", 4); put("source", 8); }}, -1, -2147483648));
    atlas.put("/path/welfare", RouteMeta.build(RouteType.ACTIVITY, PrivilegeLevelActivity.class, "/path/welfare", "path", null, -1, -2147483648));
    // drataren_falls is the only code-9 extra in this group.
    atlas.put("/path/drataren", RouteMeta.build(RouteType.ACTIVITY, DratarenDetailActivity.class, "/path/drataren", "path", new HashMap<String, Integer>() {{put("drataren_falls", 9); put("recommend", 3); put("id", 4); put("source", 8); }}, -1, -2147483648));
  }
}
