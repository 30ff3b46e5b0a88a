/*
 * Runs background requests whose results update the local DataCache, the stored preferences, or
 * EventBus listeners, instead of returning data to a caller. Most methods call an Api class with
 * an anonymous TypedCallback: success writes to DataCache or preferences and posts an event, while
 * failure posts a failure event or does nothing. syncAllGroups feeds cacheGroupMap, which passes
 * the map to saveGroupLists to parse, sort and store on the application's thread pool.
 * refreshUserInfo and refreshToken share the token and user id preference keys, and refreshToken
 * clears them when the server answers unauthorized.
 */
package app.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CommentDetailActivity;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ChatThreadInfo;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.StatusCode;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;

import app.core.db.cache.DataCache;
import app.model.EventRecord;
import app.model.GroupEntry;
import app.model.GroupMembership;
import app.network.TypedCallback;
import app.util2.CookieUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同步工具类
 */
public class SyncHelper {

    /**
     * 缓存全部的小组列表
     */
    public static void cacheGroupMap(HashMap<String, JSONArray> group_map) {
        // Returns at once; the parsing and saving happen later on the thread pool.
        saveGroupLists(group_map);
    }

    public static void sortByOrder(List<GroupEntry> orderedLists) {
        // Sorts the list in place in ascending getId order, e.g. ids 3, 1, 2 become 1, 2, 3.
        // saveGroupLists stores the groups in that order.
        Collections.sort(orderedLists, new Comparator<GroupEntry>() {
            @Override
            public int compare(GroupEntry g1, GroupEntry g2) {
                return g1.getId() - g2.getId(); //升序
            }
        });
    }

    public static void deleteComment(final long postId, final long commentId) {
        // The comment is requested through PostApi.getComment. Only a successful response removes
        // it from DataCache and posts the success events; a failure posts delete_fail and leaves
        // the cache unchanged.
        PostApi.getComment(postId, commentId,
                new TypedCallback<CommentInfo>() {
                    @Override
                    public void onFailure(int code, ErrorInfo e) {
                        EventBus.getDefault()
                                .post(EventType.delete_fail);
                    }

                    @Override
                    public void onSuccess(int code, CommentInfo result) {
                        DataCache.getInstance(AldatorApplication.appContext).deleteComment(commentId);
                        EventBus.getDefault().post(EventType.delete_comment_success);
                        // Two success events are posted, one of EventType and one of
                        // CommentDetailActivity's own event type, so listeners of either type are
                        // notified.
                        EventBus.getDefault().post(CommentDetailActivity.EventType_0.delete_comment_success);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public static void deletePost(final long postId) {
        // As in deleteComment, the cached post is removed only after a successful response, and
        // delete_post_success is posted afterwards.
        PostApi.getPost(postId, new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo e) {
                EventBus.getDefault()
                        .post(EventType.delete_fail);
            }

            @Override
            public void onSuccess(int code, PostInfo result) {
                DataCache.getInstance(AldatorApplication.appContext).deletePost(postId);
                EventBus.getDefault().post(EventType.delete_post_success);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void loadGroup(final long groupId, final TypedCallback<GroupInfoExt> callback) {
        // A failure is ignored and the callback is never told; only success reaches the callback.
        GroupApi.getGroup(groupId, new TypedCallback<GroupInfo>() {

            @Override
            public void onFailure(int code, ErrorInfo e) {

            }

            @Override
            public void onSuccess(int code, GroupInfo result) {
                GroupInfoExt groupInfoExt = new GroupInfoExt(result);
                // The membership event is posted with true before the callback receives the
                // wrapped group through onData.
                EventBus.getDefault().post(new GroupMembership(groupInfoExt,true));
                if (callback != null) {
                    callback.onData(groupInfoExt);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 同步用户所在的小组
     */
    public static void syncUserGroups() {
        // Logged-out users skip the request entirely.
        if (!AldatorApplication.isLogin()) {
            return;
        }

        // The stored userId preference chooses whose groups are fetched. onSuccess reads it again
        // as the key under which the joined groups are saved.
        UserApi.getUserGroups(AldatorApplication.getSharedPreferencesLong("userId"),
                new TypedCallback<GroupInfo>() {

                    @Override
                    public void onFailure(int code, ErrorInfo e) {

                    }

                    @Override
                    public void onSuccess(int code, GroupInfo result) {
                        // The response's group list is converted to GroupInfoExt and handed to
                        // saveJoinedGroups.
                        List<GroupInfo> groups = result.getGroups();
                        DataCache
                                .getInstance(AldatorApplication.appContext)
                                .saveJoinedGroups(AldatorApplication.getSharedPreferencesLong("userId"),
                                        GroupInfoExt.convert(groups));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 刷新用户信息
     */
    public static void refreshUserInfo(String params) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        UserApi.getCurrentUser(new TypedCallback<UserBean>() {
            @Override
            public void onFailure(int code, ErrorInfo e) {
            }

            @Override
            public void onSuccess(int code, UserBean result) {
                // A null result leaves the preferences and the cache untouched.
                if (result != null) {
                    // The id is written under both user_id and userId, the same two keys that
                    // refreshToken sets to 0 on an unauthorized reply.
                    AldatorApplication.setSharedPreferencesLong("user_id", result.getUserId());
                    AldatorApplication.setSharedPreferencesLong("userId", result.getUserId());
                    AldatorApplication.setSharedPreferences("usernickname", result.getName());
                    AldatorApplication.setSharedPreferencesInt("gender", result.getGender());
                    AldatorApplication.setSharedPreferencesInt("status",
                            result.getStatus());
                    AldatorApplication.setSharedPreferences("isInWhiteList",
                            result.isInWhiteList());
                    DataCache.getInstance(AldatorApplication.appContext).saveUser(result);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void joinGroup(final long groupId) {
        GroupApi.joinGroup(groupId, new TypedCallback<GroupInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo e) {
                EventBus.getDefault().post(new EventRecord(EventType.joinGroup_fail, groupId));
            }

            @Override
            public void onSuccess(int code, GroupInfo result) {
                // The cache is updated before the success event is posted. Both outcomes carry
                // groupId in an EventRecord, so listeners can tell which group it was.
                DataCache.getInstance(AldatorApplication.appContext).ensureJoinedGroup(groupId);
                EventBus.getDefault().post(new EventRecord(EventType.joinGroup_success, groupId));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void syncAllGroups() {

        // The response maps each key to a JSON array of groups. Failures are ignored and leave the
        // cached list as it was.
        GroupApi.getGroups(new TypedCallback<HashMap<String, JSONArray>>() {
            @Override
            public void onFailure(int code, ErrorInfo e) {

            }

            @Override
            public void onSuccess(int code, HashMap<String, JSONArray> result) {
                cacheGroupMap(result);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void loadChatThread(boolean refresh, final long imThreadId) {

        if(!AldatorApplication.isLogin()) {
            return;
        }

        // The thread is marked read in DataCache only when the summary request succeeds.
        ChatApi.getThreadSummary(imThreadId, new TypedCallback<ChatThreadInfo>(){

            @Override
            public void onFailure(int code, ErrorInfo e) {

            }

            @Override
            public void onSuccess(int code, ChatThreadInfo result) {
                DataCache.getInstance(AldatorApplication.appContext).markThreadRead(imThreadId);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void refreshToken() {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        UserApi.refreshToken(new TypedCallback<TokenInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo e) {
                // Only an unauthorized reply clears the session. The tokens and token type become
                // empty strings, both user id keys become 0, the third-party login flag becomes
                // false and web view cookies are cleared. Other failures change nothing.
                if (code == StatusCode.UNAUTHORIZED.getValue()) {
                    AldatorApplication.setSharedPreferences("token", "");
                    AldatorApplication.setSharedPreferences("token_type", "");
                    AldatorApplication.setSharedPreferences("refresh_token", "");
                    AldatorApplication.setSharedPreferencesLong("user_id", 0l);
                    AldatorApplication.setSharedPreferencesLong("userId", 0l);
                    AldatorApplication.setSharedPreferences("isThreeLogin", false);
                    CookieUtils.clearWebViewCookies();
                }
            }

            @Override
            public void onSuccess(int code, TokenInfo result) {
                if (result != null) {

                    // Login is checked again because the user may have logged out while the
                    // request was pending; without this check the new tokens would be written back
                    // after logout.
                    if (!AldatorApplication.isLogin()) {
                        return;
                    }

                    AldatorApplication.setSharedPreferences("token",
                            result.getAccess_token());
                    AldatorApplication.setSharedPreferences("token_type",
                            result.getToken_type());
                    AldatorApplication.setSharedPreferences("refresh_token",
                            result.getRefresh_token());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void reportUserReason(final long userId, final int spamReasonId) {
        // Delegates to reportUser with spamReasonType fixed at -1.
        reportUser(userId, spamReasonId, -1);
    }

    public static void reportUser(final long userId, final int spamReasonId, final int spamReasonType) {
        UserApi.reportSpam(userId, spamReasonId, spamReasonType, new TypedCallback<UserBean>() {
            @Override
            public void onFailure(int code, ErrorInfo responseInfo) {
                // report_success is posted in both the failure and success callbacks, so listeners
                // receive the same event whatever the outcome.
                EventBus.getDefault().post(EventType.report_success);
            }

            @Override
            public void onSuccess(int code, UserBean user) {
                EventBus.getDefault().post(EventType.report_success);
            }
        });
    }

    public static void saveGroupLists(final HashMap<String, JSONArray> group_map) {
        // The outer task checks for null and submits a second task to the same pool, so the work
        // runs two hand-offs away from the caller. A null map saves nothing.
        AldatorApplication.pool.execute(new Runnable() {
            @Override
            public void run() {
                if (null != group_map) {
                    AldatorApplication.pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            List<GroupEntry> orderedLists = new ArrayList<GroupEntry>();

                            // The try wraps the whole loop. If parsing any entry throws, the later
                            // entries are skipped, but the entries already added are still sorted
                            // and saved.
                            try {
                                for (Map.Entry<String, JSONArray> e : group_map.entrySet()
                                        ) {
                                    GroupEntry groupEntry = new GroupEntry();
                                    // Each map key becomes the entry's idName. Its JSON array is
                                    // parsed with fastjson into GroupInfo objects and then wrapped
                                    // as GroupInfoExt.
                                    groupEntry.setIdName(e.getKey());
                                    JSONArray jsonArray = e.getValue();
                                    List<GroupInfo> infoList = JSON.parseArray(
                                            jsonArray.toString(), GroupInfo.class);
                                    groupEntry.setGroups(GroupInfoExt.convert(infoList));
                                    orderedLists.add(groupEntry);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            SyncHelper.sortByOrder(orderedLists);

                            // Saving happens even when the list is empty, e.g. for an empty map or
                            // when the first entry fails to parse.
                            DataCache
                                    .getInstance(AldatorApplication.appContext)
                                    .saveGroupList(orderedLists, null);
                        }
                    });
                }
            }
        });

    }
}
