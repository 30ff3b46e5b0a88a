/*
 * Wraps the post endpoints: collecting, liking, featuring and sticking posts, creating and editing
 * posts, commenting, reading posts and comments, and optional funds. Each method builds a URL from
 * the post and comment ids, fills a parameter map and passes it with the callback to one
 * HttpClient method, so results arrive only through the callback. createPost and updatePost both
 * run content through extractDetailIds, so the fund ids linked in the text travel with the post as
 * the funds list.
 */
package app.api;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.VoteJsonBean;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.OptionalFundBean;
import com.aldator.domain.temporary.ReferFundBean;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostApi {

    /**
     * When isCollect is true the URL goes through getWithParams, and when false through
     * getAutoAuthWithParams. cancelCollect and collectPost below make the same two calls, so the
     * flag only chooses between them.
     */
    public static void toggleCollect(long postId, boolean isCollect, ResponseCallback<PostInfo> callback) {

        String url = "/post/" + postId + "/collect";

        if(isCollect) {
            HttpClient.getWithParams(url, null, callback);
        }else {
            HttpClient.getAutoAuthWithParams(url, null, callback);
        }
    }

    public static void collectPost(long postId, ResponseCallback<PostInfo> callback) {
        HttpClient.getAutoAuthWithParams("/post/" + postId + "/collect", null, callback);
    }

    public static void cancelCollect(long postId, ResponseCallback<PostInfo> callback) {
        HttpClient.getWithParams("/post/" + postId + "/collect", null, callback);
    }

    /**
     * Feature and stick use getAutoAuthWithParams. Their reverse methods below use getWithParams
     * on the same path, the same pairing used for collect and like.
     */
    public static void featurePost(long postId, ResponseCallback<PostInfo> callback) {
        HttpClient.getAutoAuthWithParams("/post/" + postId + "/featured", null, callback);
    }

    public static void stickPost(long postId, ResponseCallback<PostInfo> callback) {
        HttpClient.getAutoAuthWithParams("/post/" + postId + "/sticky", null, callback);
    }

    public static void unfeaturePost(long postId, ResponseCallback<PostInfo> callback) {
        HttpClient.getWithParams("/post/" + postId + "/featured", null, callback);
    }

    public static void unstickPost(long postId, ResponseCallback<PostInfo> callback) {
        HttpClient.getWithParams("/post/" + postId + "/sticky", null, callback);
    }

    public static void togglePostLike(long postId, boolean isLike, ResponseCallback<PostInfo> callback) {

        String url = "/post/" + postId + "/like";

        if(isLike) {
            HttpClient.getWithParams(url, null, callback);
        }else {
            HttpClient.getAutoAuthWithParams(url, null, callback);
        }
    }

    /**
     * Both branches build the URL from the same format string, e.g. postId 7 and commentId 30 give
     * /post/7/comment/30/like; isLike only chooses the HttpClient method.
     */
    public static void toggleCommentLike(long postId, long commentId, boolean isLike, ResponseCallback<PostInfo> callback) {

        if(isLike) {
            HttpClient.getWithParams(String.format("/post/%d/comment/%d/like", postId, commentId), null, callback);
        }else {
            HttpClient.getAutoAuthWithParams(String.format("/post/%d/comment/%d/like", postId, commentId), null, callback);
        }
    }

    public static void updatePost(long postId,String title,String content,VoteJsonBean vote,ResponseCallback<PostInfo> callback) {
        Map<String,Object> params = new HashMap<>();
        params.put("title",title);
        params.put("content",content);
        //从content中遍历提取出联标的ids
        params.put("funds",extractDetailIds(content));
        if (vote != null) {
            params.put("vote", vote);
        }
        HttpClient.put2("/post/" + postId, params, callback);
    }

    public static void createPost(int postType, long groupId, long themeId, String title, String content, VoteJsonBean vote, ResponseCallback<PostInfo> callback) {

        Map<String,Object> params = new HashMap<>();
        // The author id is read from the stored userId preference; the caller does not pass it in.
        params.put("user_id",AldatorApplication.getSharedPreferencesLong("userId"));
        params.put("title",title);
        params.put("content",content);
        // A postType of 101 or 201 removes title and sends type 2. Any other positive value, zero
        // or a negative value sends type 1. For example, postType 201 sends no title, and postType
        // 5 sends the title with type 1.
        if (postType > 0) {
            if(postType == 201 || postType == 101){
                params.remove("title");
                params.put("type", 2);
            }else {
                params.put("type", 1);
            }
        }else {
            params.put("type", 1);
        }
        // topicId is sent only when themeId is positive, while groupId is always sent, even when
        // it is zero.
        if (themeId > 0) {
            params.put("topicId", themeId);
        }
        //从content中遍历提取出联标的ids
        params.put("funds",extractDetailIds(content));
        if (vote != null) {
            params.put("vote",vote);
        }
        params.put("groupId", groupId);
        HttpClient.getAutoAuthWithParams("#/api/v3/post",params,callback);
    }

    /**
     * Collects each run of digits that directly follows /detail/, as strings, in order of
     * appearance and keeping duplicates. For example, "a /detail/12 b /detail/7 /detail/12" gives
     * [12, 7, 12]. content must not be null, since Pattern.matcher throws on null.
     */
    public static List<String> extractDetailIds(String content){
        //将content中的id都提取出来
        List<String> ids = new ArrayList<>();
        //定义一个样式模板，此中使用正则表达式，括号中是要抓的内容
        Pattern p= Pattern.compile("/detail/(\\d+)");
        //定义一个matcher用来做匹配
        Matcher mat = p.matcher(content);
        //如果找到了
        while (mat.find()){
            //输出第一个组的内容(数字)
            ids.add(mat.group(1));
        }
        return ids;
    }
    public static void getOptionalFund(String fundCode, ResponseCallback<OptionalFundBean> callback){

        HttpClient.get("@/fund/optional/" + fundCode, callback);
    }
    public static void addOptionalFund(String fundCode, String fundName, ResponseCallback<OptionalFundBean> callback){
        Map<String,Object> params = new HashMap<>();
        params.put("fund_code",fundCode);
        params.put("fund_name", fundName);
        HttpClient.getAutoAuthWithParams("@/fund/optional", params, callback);
    }
    /**
     * addComment and replyComment send only content; the reply's target comment is carried in the
     * path, not in the parameters.
     */
    public static void addComment(long postId, String content, ResponseCallback<CommentInfo> callback) {

        Map<String,Object> params = new HashMap<>();
        params.put("content", content);
        HttpClient.getAutoAuthWithParams("/post/" + postId + "/comments", params, callback);
    }

    public static void replyComment(long postId, long commentId, String content, ResponseCallback<CommentInfo> callback) {

        Map<String,Object> params = new HashMap<>();
        params.put("content", content);
        HttpClient.getAutoAuthWithParams("/post/" + postId + "/comment/" + commentId, params, callback);
    }

    public static void getPost(long postId, ResponseCallback<PostInfo> callback) {

        HttpClient.getWithParams("/post/" + postId, null, callback);
    }

    /**
     * 获取帖子的详细信息
     */
    public static void getPostDetail(long postId, ResponseCallback<PostInfo> callback) {
        // An empty map is passed here, while getCommentDetail passes null to the same HttpClient
        // method.
        Map<String,Object> params = new HashMap<>();
        HttpClient.postWithParams("/post/" + postId, params, callback);

    }

    /**
     * 获取评论详情
     */
    public static void getCommentDetail(long postId, long commentId, ResponseCallback<CommentInfo> callback) {

        HttpClient.postWithParams("/post/" + postId + "/comment/" + commentId, null, callback);
    }

    public static void getComment(long postId, long commentId, ResponseCallback<CommentInfo> callback) {

        HttpClient.getWithParams("/post/" + postId + "/comment/" + commentId, null, callback);
    }
    /**
     * 获取评论列表
     */
    public static void getComments(long postId, long afterId, int reverse, int start, int limit, ResponseCallback<CommentInfo> callback) {

        Map<String,Object> params = new HashMap<>();
        // Negative start values are clamped to 0, e.g. start -3 is sent as 0; limit is not
        // checked.
        if(start <= 0) {
            start = 0;
        }

        params.put("start", start);
        params.put("limit", limit);
        // afterId is sent under the key userId.
        params.put("userId", afterId);
        params.put("reverse", reverse);
        HttpClient.postWithParams("/post/" + postId + "/comments", params, callback);
    }

    public static void getPostFunds(long postId, ResponseCallback<ReferFundBean> callback) {

        HttpClient.postWithParams("/post/" + postId + "/funds", null, callback);
    }

}
