/*
 * Turns link strings into screen launches, mainly for push notifications. handlePushPayload pulls
 * a link out of a JSON payload and sends feedback links to the feedback channel. Other links go to
 * buildIntentForUrl, which matches a custom scheme to an Activity. When that intent gets no
 * Activity, resolvePostcard tries the ARouter route table instead. The chosen screen opens on top
 * of MainTabActivity, which is started first when it is not already running, and with no match
 * MainTabActivity opens alone.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanbelio.feedback.CustService;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CommentDetailActivity;
import com.aldator.client.CourseDetailActivity;
import com.aldator.client.CourseLessonDetailActivity;
import com.aldator.client.CourseTopicActivity;
import com.aldator.client.GHSaveMoneyRecordsActivity;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.SessionActivity;
import com.aldator.client.TopicDetailActivity;
import com.aldator.client.TwelvelDepositReceiptActivity;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.main.activity.HomePageActivity;
import com.aldator.talicaiclient.ui.main.activity.MainTabActivity;
import com.aldator.talicaiclient.ui.main.activity.MessageCenterNewActivity;
import com.aldator.talicaiclient.ui.main.activity.PersonalHomepageActivity;

import app.util2.AppLogger;
import app.util2.FeedbackManager;
import app.util2.LinkRouter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import com.aldator.statistics.tracker.StatisticsTracker;

/**
 * Builds Android intents from link strings and opens the matching screen for push payloads.
 */
public class DeepLinkRouter {
    /**
     * 根据链接协议构建跳转 Intent
     */
    public static Intent buildIntentForUrl(Context context, String link) {
        // The intent is created before any parsing, so a normal return is never null. An intent
        // with no component means no scheme matched or a required id was missing, and
        // handlePushPayload checks for that through getComponent(). link must be non-null, since
        // trim() is called on it.
        Intent intent = null;
        try {
            intent = new Intent();
            String actLink = link.trim();

            if (actLink.startsWith("group://")) {//社群
                intent.setClass(context, GroupPostActivity.class);
                String rule = "group://(\\d+)";
                Pattern pattern = Pattern.compile(rule);
                Matcher match = pattern.matcher(actLink);
                if (match.find()) {
                    String groupId = match.group(1);
                    intent.putExtra("id", Long.valueOf(groupId).longValue());
                }

            } else if (actLink.startsWith("post://") || actLink.startsWith("aldator://post")) {//社群帖子
                try {
                    intent.setClass(context, Class.forName("com.aldator.talicaiclient.ui.main.activity.PostDetailActivity"));
                    String rule = "(\\d+)";
                    Pattern pattern = Pattern.compile(rule);
                    Matcher match = pattern.matcher(actLink);
                    if (match.find()) {
                        String postId = match.group(1);
                        intent.putExtra("id", Long.valueOf(postId).longValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (actLink.startsWith("diary://")) {//讨论
            } else if (actLink.startsWith("user://")) {//用户详情
                intent.setClass(context, PersonalHomepageActivity.class);
                String rule = "user://(\\d+)";
                Pattern pattern = Pattern.compile(rule);
                Matcher match = pattern.matcher(actLink);
                if (match.find()) {
                    long userId = Long.valueOf(match.group(1));
                    intent.putExtra("id", userId);
                    intent.putExtra("user_id", userId);
                }

            } else if (actLink.startsWith("comment://")) {//评论详情
                intent.setClass(context, CommentDetailActivity.class);
                String rule = "";
                boolean isPostComment = false;
                if (actLink.contains("postId")) {
                    rule = "comment://(\\d+)\\?postId=(\\d+)";
                    isPostComment = true;
                } else if (actLink.contains("diaryId")) {
                    rule = "comment://(\\d+)\\?diaryId=(\\d+)";
                }
                Pattern pattern = Pattern.compile(rule);
                Matcher match = pattern.matcher(actLink);
                if (!rule.isEmpty() && match.find()) {
                    long commentId = Long.parseLong(match.group(1));
                    intent.putExtra("id", commentId);
                    long topicId = Long.parseLong(match.group(2));
                    if (isPostComment) {
                        intent.putExtra("postId", topicId);
                    } else {
                        intent.putExtra("diaryId", topicId);
                    }
                }
            } else if (actLink.startsWith("home://")) {//首页
                intent.setClass(context, HomePageActivity.class);
            } else if (actLink.startsWith("chat://")) {//聊天
                String rule = "chat://(\\d+)";
                Pattern pattern = Pattern.compile(rule);
                Matcher match = pattern.matcher(actLink);
                // With a user id, SessionActivity.invoke is called right here and the intent gets
                // no component, so the caller goes on to its fallbacks. Without an id, the message
                // center opens with isMessage set to true. The notice and rank links below set it
                // to false before opening the same screen.
                if (match.find()) {
                    String subUserId = match.group(1);
                    SessionActivity.invoke(context, Long.valueOf(subUserId).longValue(), "");
                } else {
                    AldatorApplication.setSharedPreferences("isMessage", true);
                    intent.setClass(context, MessageCenterNewActivity.class);
                }
            } else if (actLink.startsWith("notice://") ||//消息中心
                    actLink.startsWith("rank://postInvest")
                    ||
                    actLink.startsWith("rank://postCreation")) {
                AldatorApplication.setSharedPreferences("isMessage", false);
                intent.setClass(context, MessageCenterNewActivity.class);

            } else if (actLink.startsWith("http://") || actLink.startsWith("https://")) {
                try {
                    intent.setClass(context, Class.forName("com.aldator.talicaiclient.ui.main.activity.WebPageActivity"));
                    // Web links open in the web page Activity, which is looked up by name, and
                    // LinkRouter.appendQueryParam adds a source parameter to the URL.
                    String baseUrl = LinkRouter.appendQueryParam(actLink, "source", "推送");
                    intent.putExtra("baseUrl", baseUrl);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (actLink.contains("topic://") || actLink.contains("aldator://topic")) {//话题详情
                String rule = "(\\d+)";
                Pattern pattern = Pattern.compile(rule);
                Matcher match = pattern.matcher(actLink);
                if (match.find()) {
                    String topicId = match.group(1);
                    intent.setClass(context, TopicDetailActivity.class);
                    intent.putExtra("id", Long.valueOf(topicId).longValue());
                }

            } else if (actLink.contains("course://topic/")) {//课程主题
                String rule = "(\\d+)";
                Pattern pattern = Pattern.compile(rule);
                Matcher match = pattern.matcher(actLink);
                if (match.find()) {
                    String courseId = match.group(1);

                    intent.setClass(context, CourseTopicActivity.class);
                    intent.putExtra("id", Long.valueOf(courseId).longValue());
                }
            } else if (actLink.contains("course://")) {//课程详情
                String rule = "(\\d+)";
                Pattern pattern = Pattern.compile(rule);
                Matcher match = pattern.matcher(actLink);
                if (match.find()) {
                    String courseId = match.group(1);

                    intent.setClass(context, CourseDetailActivity.class);
                    intent.putExtra("id", Long.valueOf(courseId).longValue());
                }

            } else if (actLink.startsWith("lesson://")) {//课程课时详情
                intent.setClass(context, CourseLessonDetailActivity.class);
                String rule = "lesson://(\\d+)\\?lessonId=(\\d+)";
                Pattern pattern = Pattern.compile(rule);
                Matcher match = pattern.matcher(actLink);
                if (match.find()) {
                    long courseId = Long.parseLong(match.group(1));
                    intent.putExtra("courseId", courseId);
                    long lessonId = Long.parseLong(match.group(2));
                    intent.putExtra("id", lessonId);
                }
            } else if (actLink.startsWith("invest://")) {//投资记录详情
                String rule = "invest://(\\d+)";
                Pattern pattern = Pattern.compile(rule);
                Matcher match = pattern.matcher(actLink);
                if (match.find()) {
                    String investId = match.group(1);
                    // Invest id 1000 opens the records list with no extras. Any other id opens the
                    // receipt screen, with the id passed as the matched String rather than a long.
                    if (Long.valueOf(investId).longValue() == 1000) {
                        intent.setClass(context, GHSaveMoneyRecordsActivity.class);
                    } else {
                        intent.setClass(context, TwelvelDepositReceiptActivity.class);
                        intent.putExtra("id", investId);
                    }
                }

            } else if (actLink.startsWith("aldator://channel/index")) {
                // The channel id is read from a channel_id= query anywhere in the link and parsed
                // as an int. A value beyond int range throws and is caught below, leaving no
                // component.
                String channelIdKey = "channel_id=(\\d+)";
                Pattern pattern = Pattern.compile(channelIdKey);
                Matcher match = pattern.matcher(actLink);
                if (match.find()) {
                    String channelId = match.group(1);
                    intent.setClass(context, ChannelDetailActivity.class);
                    intent.putExtra("channel_id", Integer.valueOf(channelId).intValue());
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * 解析 ARouter 路由，失败时将 app 替换为 path 后重试
     */
    public static Postcard resolvePostcard(String actLink) {
        // Building the postcard and completing it against the route table share one try block. If
        // build itself fails, p is still null and null is returned.
        Postcard p = null;
        try {
            p = ARouter.getInstance().build(LinkRouter.resolveRoute(actLink));
            LogisticsCenter.completion(p);
        } catch (Exception e) {
            if (p == null) {
                return null;
            }
            // Otherwise completion found no route, so the first occurrence of "app" anywhere in
            // the URI string is replaced with "path" and the lookup is retried once. A second miss
            // is ignored and the postcard comes back with no destination, which callers must
            // check.
            String pathLink = p.getUri().toString().replaceFirst("app", "path");
            p = ARouter.getInstance().build(Uri.parse(pathLink));
            try {
                LogisticsCenter.completion(p);
            } catch (Exception ignored) {
                // No route found; the postcard keeps no destination.
            }
        }
        return p;
    }

    /**
     * Validates the push payload and opens the right screen, falling back to {@link MainTabActivity}.
     */
    public static void handlePushPayload(final Context context, String payload, String alias, String text, String translucent) {
        // An empty or null payload does nothing. Malformed JSON, and any other failure in this
        // method, is logged by the catch at the end, and nothing opens.
        if (!TextUtils.isEmpty(payload)) {
            try {
                JSONObject json = new JSONObject(payload);
                String link = json.optString("link");
                String sfData = json.optString("sf_data");
                // optString returns an empty string for a missing key, so the length test decides
                // whether to fall back to sf_link_url inside the nested sf_data JSON. If sf_data
                // is absent, its empty string fails to parse, and the catch ends the call before
                // tracking runs.
                if (link == null || link.length() == 0) {
                    if (sfData != null) {
                        JSONObject serverchan = new JSONObject(sfData);
                        if (serverchan.has("sf_link_url")) {
                            link = serverchan.optString("sf_link_url");
                        }
                    }
                }

                //推送打点统计
                StatisticsTracker.trackPushOpen(context, sfData, alias, text, translucent);
                String actLink = link;
                // Feedback links are handed to FeedbackManager and return early, so no intent is
                // built and no source extra is added.
                if (actLink != null && (actLink.contains(CustService.SHORT_LINK) || actLink.contains("http://www.app.example/feedback"))) {
                    FeedbackManager.getInstance().openFeedbackChannel();
                    return;
                }

                Intent intent = buildIntentForUrl(context, actLink);
                // The ARouter table is tried only when no scheme above set a component. The
                // postcard's extras are copied onto a fresh intent for its destination class.
                if (intent == null || intent.getComponent() == null) {
                    if (!TextUtils.isEmpty(actLink)) {
                        Postcard postcard = resolvePostcard(actLink);
                        if (postcard != null && postcard.getDestination() != null) {
                            intent = new Intent(context, postcard.getDestination());
                            intent.putExtras(postcard.getExtras());
                        }
                    }
                }

                if (intent != null && intent.getComponent() != null) {
                    intent.putExtra("source", "推送");
                    // When MainTabActivity is already running, only the target starts, in a new
                    // task, because the context need not be an Activity. Otherwise both start
                    // together, so MainTabActivity sits beneath the target in the back stack.
                    boolean isTaskRunning = ActivityStackUtils.isActivityRunning(context, MainTabActivity.class);
                    if (isTaskRunning) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Intent mIntent = new Intent(context, MainTabActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivities(new Intent[]{mIntent, intent});
                    }
                    AppLogger.log(String.format("Open link: %s\n component name: %s", actLink, intent.getComponent().getClassName()));
                } else {
                    // No matching screen was found, so MainTabActivity opens and clears anything
                    // above it.
                    Intent mIntent = new Intent(context, MainTabActivity.class);//默认首页
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                    AppLogger.log("no matches intent! current schema is " + link);
                }

            } catch (Exception e) {
                AppLogger.log("e " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }
}
