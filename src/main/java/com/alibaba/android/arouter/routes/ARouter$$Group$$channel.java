/*
 * Registers six activity routes under "/channel/" into the caller's map, all with group "channel",
 * priority -1 and extra -2147483648. Five routes declare parameter maps using codes 3 and 8, and
 * one passes null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.channel.activity.ChannelGroundActivity;
import com.aldator.talicaiclient.ui.channel.activity.ChannelIntroActivity;
import com.aldator.talicaiclient.ui.channel.activity.FundRecomDiscussionActivity;
import com.aldator.talicaiclient.ui.channel.activity.IPOFundRecommendActivity;
import com.aldator.talicaiclient.ui.topic.activity.ChannelContentRecActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$channel implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/channel/content/rec", RouteMeta.build(RouteType.ACTIVITY, ChannelContentRecActivity.class, "/channel/content/rec", "channel", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    atlas.put("/channel/fund/discussion", RouteMeta.build(RouteType.ACTIVITY, FundRecomDiscussionActivity.class, "/channel/fund/discussion", "channel", null, -1, -2147483648));
    // The map key "/channel/fundRec" keeps an upper-case R, while the path stored inside the
    // RouteMeta is "/channel/fundrec". A map lookup must therefore use the key's exact case, and
    // the two strings do not compare equal.
    atlas.put("/channel/fundRec", RouteMeta.build(RouteType.ACTIVITY, IPOFundRecommendActivity.class, "/channel/fundrec", "channel", new HashMap<String, Integer>() {{put("subject_id", 3); put("title", 8); }}, -1, -2147483648));
    // "position" and "channel_id" use code 3 and "source" uses 8; HashMap does not keep the
    // insertion order written here.
    atlas.put("/channel/index", RouteMeta.build(RouteType.ACTIVITY, ChannelDetailActivity.class, "/channel/index", "channel", new HashMap<String, Integer>() {{put("position", 3); put("source", 8); put("channel_id", 3); }}, -1, -2147483648));
    // All three intro parameters share code 8.
    atlas.put("/channel/intro", RouteMeta.build(RouteType.ACTIVITY, ChannelIntroActivity.class, "/channel/intro", "channel", new HashMap<String, Integer>() {{put("ch_title", 8); put("ch_intro", 8); put("ch_risk", 8); }}, -1, -2147483648));
    // "type" is code 8 here, while "/app/post/edit" declares "type" with code 3.
    atlas.put("/channel/square", RouteMeta.build(RouteType.ACTIVITY, ChannelGroundActivity.class, "/channel/square", "channel", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
  }
}
