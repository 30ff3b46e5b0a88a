/*
 * Builds the requests for posts, comments, likes, pinning, featuring and the fund watchlist.
 * createPost and updatePost scan the content with extractDetailIds for "/detail/<digits>" links
 * and send the ids they find as "funds", so a post's linked funds always follow its current text.
 * The setter toggles take the current state and send the opposite action: true sends DELETE and
 * false sends POST. This matches the separate collect and uncollect methods.
 */
package com.aldator.network.service;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.OptionalFundBean;
import com.aldator.domain.temporary.ReferFundBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostService {


    public static void getPost(long postId, ResponseCallback<PostInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        // An empty map, not null, is passed, so the map overload is used and no parameters are
        // sent.
        ApiClient.get("/post/" + postId, map, callback);
    }

    public static void createPost(int faqtype, long groupId, long topicId, String title, String content,ResponseCallback<PostInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        // The author id is read from the "userId" preference, which SyncService.syncCurrentUser
        // writes and SyncService.refreshToken resets to 0 after a 401.
        map.put("user_id", AldatorApplication.getSharedPreferencesLong("userId"));
        map.put("title", title);
        map.put("content", content);
        // If faqtype is 0 or below, type is 1. If it is 101 or 201, the title is removed and type
        // is 2. Any other value gives type 1. For example, faqtype 201 posts the content without a
        // title.
        if (faqtype <= 0) {
            map.put("type", 1);
        } else {
            switch (faqtype) {
                case 101:
                case 201:
                    map.remove("title");
                    map.put("type", 2);
                    break;
                default:
                    map.put("type", 1);
                    break;

            }
        }
        // topicId is added only when positive, under a camel-case key, unlike the snake_case keys
        // used elsewhere.
        if (topicId > 0) {
            map.put("topicId", topicId);
        }
        List<String> fundIds = extractDetailIds(content);
        // funds is always sent, as an empty list when the content has no detail links.
        map.put("funds", fundIds);

        ApiClient.post("/group/" + groupId + "/posts", map, callback);
    }

    public static void updatePost(long postId, String title, String content, ResponseCallback<PostInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        List<String> fundIds = extractDetailIds(content);
        map.put("funds", fundIds);
        // Uses PUT, and recomputes funds from the new content, so links removed in an edit drop
        // out of the list.
        ApiClient.put("/post/" + postId, map, callback);
    }

    /**
     * 提取基金代码
     *
     * @param content 内容
     * @return 返回基金ID
     */
    private static List<String> extractDetailIds(String content) {
        List<String> list = new ArrayList<>();
        // Captures the digits after each "/detail/" in order of appearance, keeping duplicates.
        // "see /detail/110022 and /detail/5" gives ["110022", "5"]. A null content makes the
        // matcher throw NullPointerException.
        Pattern p = Pattern.compile("/detail/(\\d+)");
        Matcher m = p.matcher(content);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }


    public static void deletePost(long postId, ResponseCallback<PostInfo> callback) {
        ApiClient.delete("/post/" + postId, null, callback);
    }

    public static void collectPost(long postId, ResponseCallback<PostInfo> callback) {
        ApiClient.post("/post/" + postId + "/collect", null, callback);
    }

    public static void uncollectPost(long postId, ResponseCallback<PostInfo> callback) {
        ApiClient.delete("/post/" + postId + "/collect", null, callback);
    }


    public static void setPostCollected(long postId, boolean mCollected, ResponseCallback<PostInfo> callback) {
        // mCollected is the current state. true sends DELETE to uncollect, and false sends POST to
        // collect.
        if (mCollected) {
            ApiClient.delete("/post/" + postId + "/collect", null, callback);
        } else {
            ApiClient.post("/post/" + postId + "/collect", null, callback);
        }
    }

    /**
     * 获取话题中的评论
     *
     * @param postId
     * @param lastCommentId
     * @param offset
     * @param limit
     * @param callback
     */
    public static void getPostComments(long postId, long lastCommentId, int order, int offset, int limit, ResponseCallback<CommentInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        // A negative offset is clamped to 0, so -5 becomes 0. limit is passed on unchanged.
        if (offset <= 0) {
            offset = 0;
        }
        map.put("start", offset);
        map.put("limit", limit);
        // lastCommentId goes out under the key "userId", and order under "reverse".
        map.put("userId", lastCommentId);
        map.put("reverse", order);
        ApiClient.get("/post/" + postId + "/comments", map, callback);
    }

    public static void getComment(long postId, final long commentId, final ResponseCallback<CommentInfo> callback) {
        ApiClient.get("/post/" + postId + "/comment/" + commentId, (Map<String, Object>) null, callback);
    }

    public static void deleteComment(long postId, long commentId, ResponseCallback<CommentInfo> callback) {
        ApiClient.delete("/post/" + postId + "/comment/" + commentId, null, callback);
    }

    public static void createComment(final long postId, String content, ResponseCallback<CommentInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        ApiClient.post("/post/" + postId + "/comments", map, callback);
    }

    public static void updateComment(final long postId, final long commentId, String content, ResponseCallback<CommentInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // Updates a comment with POST on the single-comment path, while updatePost uses PUT.
        ApiClient.post("/post/" + postId + "/comment/" + commentId, map, callback);
    }

    public static void stickyPost(long postId, ResponseCallback<PostInfo> callback) {
        ApiClient.post("/post/" + postId + "/sticky", null, callback);
    }

    public static void unstickyPost(long postId, ResponseCallback<PostInfo> callback) {
        ApiClient.delete("/post/" + postId + "/sticky", null, callback);
    }

    public static void featurePost(long postId, ResponseCallback<PostInfo> callback) {
        ApiClient.post("/post/" + postId + "/featured", null, callback);
    }

    public static void unfeaturePost(long postId, ResponseCallback<PostInfo> callback) {
        ApiClient.delete("/post/" + postId + "/featured", null, callback);
    }


    public static void setPostLiked(long postId, boolean mLiked, ResponseCallback<PostInfo> callback) {
        // Same toggle rule as setPostCollected: a liked post gets DELETE, and an unliked post gets
        // POST.
        if (mLiked) {
            ApiClient.delete("/post/" + postId + "/like", null, callback);
        } else {
            ApiClient.post("/post/" + postId + "/like", null, callback);
        }
    }

    public static void setCommentLiked(long postId, long commentId, boolean liked, ResponseCallback<PostInfo> callback) {
        if (liked) {
            // %d formats both long ids directly into the path, giving for example
            // "/post/12/comment/7/like".
            ApiClient.delete(String.format("/post/%d/comment/%d/like", postId, commentId), null, callback);
        } else {
            ApiClient.post(String.format("/post/%d/comment/%d/like", postId, commentId), null, callback);
        }
    }

    /**
     * 查看关联的基金实例
     *
     * @param callback
     */
    public static void getPostFunds(long postId, ResponseCallback<ReferFundBean> callback) {
        ApiClient.get("/post/" + postId + "/funds", (Map<String, Object>) null, callback);
    }

    /**
     * 添加自选基金
     *
     * @param fundCode
     * @param fundName
     * @param callback
     */
    public static void addOptionalFund(String fundCode, String fundName, ResponseCallback<OptionalFundBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("fund_code", fundCode);
        map.put("fund_name", fundName);
        // The "@" prefix is part of the path string that ApiClient receives.
        ApiClient.post("@/fund/optional", map, callback);
    }

    /**
     * 删除自选基金
     * @param fundCode
     * @param callback
     */
    public static void removeOptionalFund(String fundCode, ResponseCallback<OptionalFundBean> callback) {
        // Uses ApiClient.remove with no map, rather than the delete method used by the other
        // removals.
        ApiClient.remove("@/fund/optional/" + fundCode, callback);

    }


}
