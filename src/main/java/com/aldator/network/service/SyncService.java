/*
 * Connects the network services to local state. Each method starts a request, and its callback
 * writes the result to DataCache or shared preferences and announces the outcome on the default
 * EventBus. Several entry points return at once when AldatorApplication.isLogin() is false. Group
 * sync parses the category map on AldatorApplication.pool, sorts it by id and saves it to the
 * cache. Token refresh stores new credentials, and a 401 wipes them. Log upload depends on network
 * availability and foreground state, and clears the statistics cache in onFinish.
 */
package com.aldator.network.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CommentDetailActivity;
import com.aldator.db.service.LoadData;
import app.core.db.cache.DataCache;
import com.aldator.domain.EventType;
import com.aldator.domain.EventRecord;
import com.aldator.domain.GroupEntry;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ChatThreadInfo;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.StatusCode;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.statistics.domain.StatisticalData;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.ActivityUtils;
import com.aldator.utils.AppLogger;
import com.aldator.utils.CommonUtils;
import com.aldator.utils.CookieUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncService {

    public static void syncGroups() {

        // Only onSuccess acts. On a failed request the cached group list stays as it was.
        GroupService.getGroups(new ResponseCallback<HashMap<String, JSONArray>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, HashMap<String, JSONArray> data) {
                saveGroups(data);
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {

            }
        });
    }

    /**
     * 异步保存group到数据库本地
     *
     * @param groupsByCategory
     */
    private static void saveGroups(final HashMap<String, JSONArray> groupsByCategory) {
        // The work runs on AldatorApplication.pool rather than on the callback thread. The inner
        // runnable is submitted again from within the first task, so parsing and saving happen in
        // a second pool task.
        AldatorApplication.pool.execute(new Runnable() {
            @Override
            public void run() {
                // A null map saves nothing, and the cache keeps its previous list.
                if (groupsByCategory != null) {
                    AldatorApplication.pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            List<app.model.GroupEntry> groupTagList = new ArrayList<app.model.GroupEntry>();
                            try {
                                // Each category key becomes one GroupEntry named by that key. Its
                                // JSON array is serialized back to text, parsed into GroupInfo
                                // objects and converted to GroupInfoExt.
                                for (Map.Entry<String, JSONArray> stringJSONArrayEntry : groupsByCategory.entrySet()) {
                                    app.model.GroupEntry group = new app.model.GroupEntry();
                                    group.setIdName(stringJSONArrayEntry.getKey());
                                    group.setGroups(GroupInfoExt.convert(JSON.parseArray(stringJSONArrayEntry.getValue().toString(), GroupInfo.class)));
                                    groupTagList.add(group);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sortGroups(groupTagList);
                            DataCache.getInstance(AldatorApplication.appContext).saveGroupList(groupTagList, (LoadData) null);
                        }
                    });

                }
            }
        });

    }


    /**
     * 按照ID顺序对结果排序
     *
     * @param result
     */
    protected static void sortGroups(List<app.model.GroupEntry> result) {
        Collections.sort(result, new Comparator<app.model.GroupEntry>() {
            @Override
            public int compare(app.model.GroupEntry lhs, app.model.GroupEntry rhs) {
                // Ascending by getId, computed by subtraction. Ids 3 and 7 give -4, so 3 comes
                // first.
                return lhs.getId() - rhs.getId();
            }
        });
    }
    public static void joinGroup(final long groupId) {
        GroupService.joinGroup(groupId, new ResponseCallback<GroupInfo>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, GroupInfo data) {
                DataCache ds = DataCache.getInstance(AldatorApplication.appContext);
                // The cache is updated before the event is posted, so joinGroup_success listeners
                // already see the group as joined.
                ds.ensureJoinedGroup(groupId);
                EventBus.getDefault().post(new EventRecord(EventType.joinGroup_success, groupId));

            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {
                // The failure event carries the group id, so listeners can tell which join failed.
                EventBus.getDefault().post(new EventRecord(EventType.joinGroup_fail, groupId));

            }
        });
    }

    /**
     * 该方法将同步当前用户Join的所有组
     */
    public static void syncCurrentUserGroups() {
        if (AldatorApplication.isLogin() == false) {
            return;
        }
        // Reads the user's groups and saves them under the same "userId" preference value.
        UserService.getUserGroups(AldatorApplication.getSharedPreferencesLong("userId"), new ResponseCallback<GroupInfo>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, GroupInfo data) {
                List<GroupInfo> list = data.getGroups();
                DataCache ds = DataCache.getInstance(AldatorApplication.appContext);
                // The joined groups are converted to GroupInfoExt and stored against the current
                // user id.
                ds.saveJoinedGroups(AldatorApplication.getSharedPreferencesLong("userId"), GroupInfoExt.convert(list));
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {

            }
        });
    }

    /**
     * 刷新当前用户的本地数据
     * @param audioUrl
     */
    public static void syncCurrentUser(String audioUrl) {
        if (AldatorApplication.isLogin() == false) {
            return;
        }
        UserService.getCurrentUser(new ResponseCallback<UserBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, UserBean data) {
                if (data != null) {
                    // The id is written under both "user_id" and "userId". createPost and
                    // syncCurrentUserGroups read "userId", and refreshToken resets both, so the
                    // two keys need to stay paired.
                    AldatorApplication.setSharedPreferencesLong("user_id", data.getUserId());
                    AldatorApplication.setSharedPreferencesLong("userId", data.getUserId());
                    AldatorApplication.setSharedPreferences("usernickname", data.getName());
                    AldatorApplication.setSharedPreferencesInt("gender", data.getGender());
                    AldatorApplication.setSharedPreferencesInt("status", data.getStatus());
                    AldatorApplication.setSharedPreferences("isInWhiteList", data.isInWhiteList());
                    DataCache ds = DataCache.getInstance(AldatorApplication.appContext);
                    // The full user object is cached after the individual preference values are
                    // stored.
                    ds.saveUser(data);
                }
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {

            }

        });
    }


    public static void reportContent(long id, int spamType) {
        // Passes -1 as the reason when no reason is given.
        reportContent(id, spamType, -1);
    }


    public static void reportContent(long id, int spamType, int reason) {
        UserService.reportSpam(id, spamType, reason, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean data) {
                // The posted event is the bare EventType, without the reported id.
                EventBus.getDefault().post(EventType.report_success);
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {
                EventBus.getDefault().post(EventType.report_success);
            }
        });
    }

    public static void loadGroupExt(final long groupId, final ResponseCallback<GroupInfoExt> callback) {
        GroupService.getGroup(groupId, new ResponseCallback<GroupInfo>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, GroupInfo data) {
                GroupInfoExt temp = new GroupInfoExt(data);
                // The GroupEntry event is posted before the callback runs, and it is posted even
                // when callback is null. Errors are not forwarded, so onError never reaches the
                // caller from here.
                EventBus.getDefault().post(new GroupEntry(temp, true));
                if (callback != null) {
                    callback.onSuccess(statusCode, temp);
                }
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {

            }
        });
    }

    public static void deletePost(final long postId) {
        PostService.deletePost(postId, new ResponseCallback<PostInfo>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, PostInfo data) {
                DataCache ds = DataCache.getInstance(AldatorApplication.appContext);
                // The local copy is removed only after the server confirms the deletion.
                ds.deletePost(postId);
                EventBus.getDefault().post(EventType.delete_post_success);
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {
                // The same delete_fail event is used by deleteComment, so listeners can't tell
                // which deletion failed.
                EventBus.getDefault().post(EventType.delete_fail);
            }
        });
    }

    public static void deleteComment(final long postId, final long commentId) {
        PostService.deleteComment(postId, commentId, new ResponseCallback<CommentInfo>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, CommentInfo data) {
                DataCache ds = DataCache.getInstance(AldatorApplication.appContext);
                ds.deleteComment(commentId);
                EventBus.getDefault().post(EventType.delete_comment_success);
                // A second event, from CommentDetailActivity's own enum, is posted so that screen
                // also hears of the deletion.
                EventBus.getDefault().post(CommentDetailActivity.EventType_0.delete_comment_success);
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {
                EventBus.getDefault().post(EventType.delete_fail);
            }
        });
    }

    /**
     * 清除聊天未读气泡
     * @param force
     * @param threadId
     */
    public static void clearChatUnread(boolean force, final long threadId) {
        if (AldatorApplication.isLogin() == false) {
            return;
        }

        // The thread info is loaded first. The read mark is applied only when that request
        // succeeds.
        ChatService.loadChatThreadInfo(threadId, new ResponseCallback<ChatThreadInfo>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, ChatThreadInfo data) {
                // Marked as read
                DataCache s = DataCache.getInstance(AldatorApplication.appContext);
                // The loaded data is not used. A successful fetch alone triggers the read mark.
                s.markThreadRead(Long.valueOf(threadId));
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {

            }
        });
    }

    public static void refreshToken() {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        UserService.refreshToken(new ResponseCallback<TokenInfo>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, TokenInfo tokenInfo) {
                // A null token leaves the stored credentials unchanged.
                if (tokenInfo == null) {
                    return;
                }

                // Login is checked again because the user may have logged out while the request
                // was in flight. In that case no token is written back.
                if (AldatorApplication.isLogin()) {
                    AldatorApplication.setSharedPreferences("token", tokenInfo.getAccess_token());
                    AldatorApplication.setSharedPreferences("token_type", tokenInfo.getToken_type());
                    AldatorApplication.setSharedPreferences("refresh_token", tokenInfo.getRefresh_token());
                } else {
                    return;
                }
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {
                // Only a 401 clears the stored credentials. Both user id keys are set to 0 and all
                // cookies are removed. Other error codes keep the current token.
                if(statusCode == StatusCode.UNAUTHORIZED.getValue()){
                    AldatorApplication.setSharedPreferences("token", "");
                    AldatorApplication.setSharedPreferences("token_type", "");
                    AldatorApplication.setSharedPreferences("refresh_token", "");
                    AldatorApplication.setSharedPreferencesLong("user_id",0L);
                    AldatorApplication.setSharedPreferencesLong("userId",0L);
                    CookieUtils.clearAllCookies();
                }
            }
        });
    }

    /**
     * 上传日志文件
     */
    public static void uploadLogs(boolean bail) {
        // Without a network, the method only logs and returns, and the statistics cache is kept.
        if (!CommonUtils.isNetworkAvailable(AldatorApplication.appContext)) {
            AppLogger.logWithClassTag(SyncService.class, "无网络...");
            return;
        }
        // When bail is true, the upload happens only if the app is not in the foreground, so a
        // bail call made while the app is visible does nothing. When bail is false, the upload
        // always runs.
        if (bail) {
            if (!ActivityUtils.isAppInForeground(AldatorApplication.appContext)) {
                AppLogger.logWithClassTag(SyncService.class, "Log uploading on background");
                uploadStatisticsData();
            }
        } else {
            AppLogger.logWithClassTag(SyncService.class, "Log uploading on foreground");
            uploadStatisticsData();
        }

    }


    private static void uploadStatisticsData() {
        // Start uploading data to server here
        UploadService.reportDefaultLog(new ResponseCallback<StatisticalData>() {
            @Override
            public void onFinish() {
                // clear cached statistics here
                StatisticsTracker.getInstance(AldatorApplication.appContext).clearCache();
                AppLogger.logWithClassTag(SyncService.class, "Log is cleared");
            }

            @Override
            public void onSuccess(int statusCode, StatisticalData data) {
                AppLogger.logWithClassTag(SyncService.class, "Log is upload success!");
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {
            }

        });
    }
}
