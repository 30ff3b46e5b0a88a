/*
 * Declares the user and community API as a Retrofit interface. It covers profiles, follows, post
 * and comment actions, addresses, points, upload tokens, search, labels, login and phone binding,
 * levels, mall tasks and timelines. Most methods decode into HttpResponse<T>. A few return
 * HttpResponse2<JSONObject>, which hands the caller a raw fastjson object to read field by field.
 * Many actions come in pairs on one path, such as like and unlike or sticky and unsticky, where
 * POST sets a state and DELETE clears it. Relative paths use the Retrofit base URL, while the many
 * absolute URLs pin their calls to a fixed host regardless of it.
 */
package com.aldator.talicaiclient.model.network.api;

import com.alibaba.fastjson.JSONObject;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.domain.network.UserAdress;
import com.aldator.domain.network.UserAdressAdd;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.model.bean.InsurancePageInfo;
import com.aldator.talicaiclient.model.bean.ItemBean;
import com.aldator.talicaiclient.model.bean.ItemLabelBean;
import com.aldator.talicaiclient.model.bean.LevelBean;
import com.aldator.talicaiclient.model.bean.QuickLogin;
import com.aldator.talicaiclient.model.bean.SearchBean;
import com.aldator.talicaiclient.model.bean.SearchResultBean;
import com.aldator.talicaiclient.model.bean.SearchResultSectionBean;
import com.aldator.talicaiclient.model.bean.BrilaZoBean;
import com.aldator.talicaiclient.model.bean.TaskBean;
import com.aldator.talicaiclient.model.network.HttpResponse;
import com.aldator.talicaiclient.model.network.HttpResponse2;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every method is a declaration only. Retrofit creates the implementation, and the request runs
 * when the returned Flowable is subscribed.
 */
public interface UserApiService {


    /**
     * This overload takes no arguments and uses a fixed absolute URL. It returns the untyped
     * HttpResponse2<JSONObject>, unlike the userId overload below, so the caller must pull profile
     * fields out of the JSON itself.
     */
    @GET("https://www.moneyforum.example/oauth/me")
    Flowable<HttpResponse2<JSONObject>> getUserInfo();

    /**
     * Retrofit writes the long userId into the path as its decimal string, so user 42 requests
     * user/42 on the base URL, and the response is decoded into a typed UserBean.
     */
    @GET("user/{userId}")
    Flowable<HttpResponse<UserBean>> getUserInfo(@Path("userId") long userId);

    /**
     * Takes no parameters and returns the same UserBean type as the userId lookup, so the user is
     * identified only by whatever the request itself carries.
     */
    @GET("user/sensors_analytics/user_info")
    Flowable<HttpResponse<UserBean>> getUserInfoNew();

    @POST("https://www.moneyforum.example/api/v1/accounts/session")
    Flowable<HttpResponse2<JSONObject>> getSessionId();

    @GET("statuses/home_timeline")
    Flowable<HttpResponse2<JSONObject>> getPersonalDynamicList(@QueryMap Map<String, Object> params);

    /**
     * Combines a path variable with a query map. The user id picks the resource, and every map
     * entry is appended as a query parameter.
     */
    @GET("user/{userId}/posts")
    Flowable<HttpResponse<PostInfo>> getPostList(@Path("userId") long userId, @QueryMap Map<String, Object> params);

    /**
     * GET, POST and DELETE all target user/follow/{id} in this interface. Only the HTTP verb
     * distinguishes checking, creating and removing a follow.
     */
    @GET("user/follow/{user_id}")
    Flowable<HttpResponse<UserBean>> isFollow(@Path("user_id") long user_id);

    /**
     * 关注一个用户
     * user/follow/{user_id}
     **/
    @POST("user/follow/{userId}")
    Flowable<HttpResponse<UserBean>> followUser(@Path("userId") long userId);

    /**
     * 关注一个用户
     * user/follow/{user_id}
     **/
    @POST("user/follow/{userId}")
    Flowable<HttpResponse<UserBean>> followUser(@Path("userId") long userId, @Body Map<String, Object> params);

    /**
     * 取消关注一个用户
     * user/follow/{user_id}
     **/
    @DELETE("user/follow/{user_id}")
    Flowable<HttpResponse<UserBean>> unFollow(@Path("user_id") long user_id);


    @DELETE("user/follow/{user_id}")
    Flowable<HttpResponse<UserBean>> unFollow(@Path("user_id") long user_id, @Query("from") String from);

    /**
     * 关注多个用户
     * user/follows
     **/
    @POST("user/follows")
    Flowable<HttpResponse<List<UserBean>>> followUsers(@Body Map<String, Object> params);


    /**
     * 收藏一篇文章
     **/
    @POST("https://test.moneyforum.example/api/v1/post/{post_id}/collect")
    Flowable<HttpResponse<PostInfo>> collect(@Path("post_id") long postId);

    /**
     * 取消收藏一篇文章
     **/
    @DELETE("https://test.moneyforum.example/api/v1/post/{post_id}/collect")
    Flowable<HttpResponse<PostInfo>> unCollect(@Path("post_id") long postId);

    /**
     * get address list 获取某一个用户的地址列表
     * user/address
     **/
    @GET("user/address")
    Flowable<HttpResponse<List<UserAdress>>> getAddress(@QueryMap Map<String, Boolean> params);

    /**
     * put address
     * user/address/{id}
     **/

    @PUT("user/address/{id}")
    Flowable<HttpResponse<UserAdressAdd>> putAddress(@Path("id") long postId, @Body Map<String, Object> params);

    /**
     * 获取积分信息
     * /api/v1/points/mine
     **/
    @GET("https://test.moneyforum.example/api/v1/points/mine")
    Flowable<HttpResponse2<JSONObject>> getPointInfo();

    /**
     * 获取上传令牌
     * fs/upload_token
     **/
    @GET("https://test.moneyforum.example/api/v1/fs/upload_token")
    Flowable<HttpResponse<QiNiuInfo>> getUploadTokens(@QueryMap Map<String, Object> params);

    /**
     * Unlike getUploadTokens, which sends its parameters as a query string and gets one QiNiuInfo
     * back, this call posts them in the request body and decodes a list of QiNiuInfo.
     */
    @POST("https://test.moneyforum.example/api/v1/fs/token/image")
    Flowable<HttpResponse<List<QiNiuInfo>>> getUploadTokensWithWH(@Body Map<String, Object> params);

    /**
     * 分享获取积分
     * points/share/call_back
     **/
    @POST("https://test.moneyforum.example/api/v1/points/share/call_back")
    Flowable<HttpResponse<HashMap<String, Object>>> pointsShare(@Body Map<String, Object> params);

    /**
     * 点赞
     * /api/v1/post/{post_id}/like
     **/
    @POST("https://test.moneyforum.example/api/v1/post/{post_id}/like")
    Flowable<HttpResponse<PostInfo>> like(@Path("post_id") long postId);

    /**
     * 取消赞
     * /api/v1/post/{post_id}/like
     **/
    @DELETE("https://test.moneyforum.example/api/v1/post/{post_id}/like")
    Flowable<HttpResponse<PostInfo>> unLike(@Path("post_id") long postId);

    /**
     * 推荐专家
     * recommend/finance_user
     **/
    @GET("recommend/finance_user")
    Flowable<HttpResponse<List<UserBean>>> getRecommendUser(@QueryMap Map<String, Object> params);

    /**
     * 评论点赞
     **/
    @POST("https://test.moneyforum.example/api/v1/post/{post_id}/comment/{commentId}/like")
    Flowable<HttpResponse<PostInfo>> likeComment(@Path("post_id") long postId, @Path("commentId") long commentId);

    /**
     * This is the DELETE counterpart of likeComment on the identical path, so both need the same
     * postId and commentId pair.
     */
    @DELETE("https://test.moneyforum.example/api/v1/post/{post_id}/comment/{commentId}/like")
    Flowable<HttpResponse<PostInfo>> unLikeComment(@Path("post_id") long postId, @Path("commentId") long commentId);

    /**
     * Searches the combined search/index endpoint. The response is a list of SearchResultBean,
     * while the narrower searchPosts and searchProduct calls return SearchResultBean.ResultBean
     * items or SearchResultSectionBean sections.
     */
    @GET("https://test.moneyforum.example/api/v3/search/index")
    Flowable<HttpResponse<List<SearchResultBean>>> search(@QueryMap Map<String, Object> params);

    /**
     * 搜索全部结果文章详情信息 PostInfo
     **/
    @GET("https://test.moneyforum.example/api/v3/search/post")
    Flowable<HttpResponse<List<SearchResultBean.ResultBean>>> searchPosts(@QueryMap Map<String, Object> params);

    /**
     * 搜索全部结果文章详情信息 PostInfo
     **/
    @GET("https://test.moneyforum.example/api/v3/search/post")
    Flowable<HttpResponse2<JSONObject>> searchPosts2(@QueryMap Map<String, Object> params);

    /**
     * 搜索产品
     **/
    @GET("https://test.moneyforum.example/api/v3/search/product/{product_type}")
    Flowable<HttpResponse<List<SearchResultBean.ResultBean>>> searchProduct(@Path("product_type") String productType, @QueryMap Map<String, Object> params);

    /**
     * 搜索产品
     **/
    @GET("https://test.moneyforum.example/api/v3/search/product")
    Flowable<HttpResponse<List<SearchResultSectionBean>>> searchProduct(@QueryMap Map<String, Object> params);

    /**
     * 热门搜索 & 推荐搜索
     **/
    @GET("https://test.moneyforum.example/api/v3/search/hotrank")
    Flowable<HttpResponse<List<PostInfo>>> getHotrank(@QueryMap Map<String, Object> params);

    /**
     * 热门搜索 & 推荐搜索
     **/
    @GET("https://test.moneyforum.example/api/v3/search/hotword")
    Flowable<HttpResponse<List<SearchBean>>> getHotword(@QueryMap Map<String, Object> params);

    /**
     * 获取app配置信息
     **/
    @GET("https://v.fundgate.example/v2/page/gray")
    Flowable<HttpResponse<JSONObject>> getAppConfig();

    /**
     * 推荐标签
     **/
    @GET("https://test.moneyforum.example/api/v1/items/catalogs")
    Flowable<HttpResponse<List<TagBean>>> getCatalogs();

    /**
     * Returns the same CommodityInfo type as getRecommendExchange. Here the selection is carried
     * entirely by the query map entries sent to the items path.
     */
    @GET("https://test.moneyforum.example/api/v1/items")
    Flowable<HttpResponse<CommodityInfo>> getRecommendExchangeByCatalog(@QueryMap Map<String, Object> params);

    /**
     * 获取用户已经订阅的标签列表
     **/
    @GET("https://test.moneyforum.example/api/v1/user/items")
    Flowable<HttpResponse<List<List<ItemBean>>>> getItems();

    /**
     * 上传标签状态
     **/
    @POST("https://www.moneyforum.example/api/v1/user/labels")
    Flowable<HttpResponse<LabelInfo>> commitTagsStringId(@Body Map<String, Object> params);


    /**
     * 订阅用户
     **/
    @POST("user/subscribe/{user_id}")
    Flowable<HttpResponse<UserBean>> subscribeUser(@Path("user_id") long user_id);

    /**
     * 置顶文章
     **/
    @POST("https://test.moneyforum.example/api/v1/post/{postId}/sticky")
    Flowable<HttpResponse<PostInfo>> stickyPost(@Path("postId") long postId);

    /**
     * 取消强制置顶文章
     **/
    @DELETE("https://test.moneyforum.example/api/v1/post/{postId}/sticky")
    Flowable<HttpResponse<PostInfo>> unStickyPost(@Path("postId") long postId);

    /**
     * 补充用户信息
     **/
    @PUT("user/star/info")
    Flowable<HttpResponse<UserBean>> modifyStarInfo(@Body Map<String, Object> paramsBody);

    /**
     * 举报或拉黑
     **/
    @POST("https://test.moneyforum.example/api/v1/spam")
    Flowable<HttpResponse<UserBean>> report(@Body Map<String, Object> paramsBody);

    /**
     * 帖子加精
     **/
    @POST("https://test.moneyforum.example/api/v1/post/{postId}/featured")
    Flowable<HttpResponse<PostInfo>> featuredPost(@Path("postId") long postId);

    /**
     * 取消帖子加精
     **/
    @DELETE("https://test.moneyforum.example/api/v1/post/{postId}/featured")
    Flowable<HttpResponse<PostInfo>> unFeaturedPost(@Path("postId") long postId);

    /**
     * 一键登录
     **/
    @POST("https://www.moneyforum.example/api/v1/accounts/jverify/login")
    Flowable<HttpResponse<QuickLogin>> jQuickLogin(@Body Map<String, Object> params);

    /**
     * 通过JPushSDK一键绑定手机号
     **/
    @POST("user/settings/mobile/bind")
    Flowable<HttpResponse<UserBean>> bindJPhone(@Body Map<String, Object> body);

    /**
     * 绑定手机号
     **/
    @POST("https://www.moneyforum.example/api/v1/accounts/settings/mobile/bind")
    Flowable<HttpResponse<UserBean>> bindPhone(@Body Map<String, Object> body);

    /**
     * Takes no id and hits a relative path, so the level returned is for whichever user the
     * request is made as. Use otherUserLevel to fetch another user's level.
     */
    @GET("user/levels")
    Flowable<HttpResponse<LevelBean>> userLevel();

    /**
     * The user id parameter is an int here, unlike the long ids used elsewhere in this interface,
     * so it covers only values up to Integer.MAX_VALUE.
     */
    @GET("user/{user_id}/levels")
    Flowable<HttpResponse<LevelBean>> otherUserLevel(@Path("user_id") int userId);

    /**
     * The notification id fills the path, and the response is a list of UserBean rather than a
     * single user.
     */
    @GET("https://www.moneyforum.example/api/v1/notifications/{notice_id}/senders")
    Flowable<HttpResponse<List<UserBean>>> getFolloweds(@Path("notice_id") long noticeId);

    /**
     * 获取积分商城首页信息
     **/
    @GET("https://test.moneyforum.example/api/v1/points/mall_index")
    Flowable<HttpResponse<BrilaZoBean>> getBrilaZoInfo();

    /**
     * 登出
     **/
    @DELETE("https://test.moneyforum.example/api/v1/accounts/logout")
    Flowable<HttpResponse<Object>> logout();


    /**
     * 积分商品
     **/
    @GET("https://test.moneyforum.example/api/v1/items/recommend")
    Flowable<HttpResponse<CommodityInfo>> getRecommendExchange();

    /**
     * Uses a fixed v3 absolute URL and takes no parameters. The response is decoded into a list of
     * ItemLabelBean.
     */
    @GET("https://test.moneyforum.example/api/v3/app/settings")
    Flowable<HttpResponse<List<ItemLabelBean>>> getSettingsList();

    /**
     * 获取商城订单
     */

    @GET("mall/trade/orders/{order_id}")
    Flowable<HttpResponse<ExchangeInfoNew>> getTradeOrder(@Path("order_id") int order_id);

    /**
     * 获取任务
     **/
    @GET("mall/points/tasks")
    Flowable<HttpResponse<TaskBean>> getTasks(@QueryMap Map<String, Object> params);

    /**
     * Registers the request by posting the body map. unNoticeMe sends the same kind of map to the
     * same path with DELETE.
     */
    @POST("https://test.moneyforum.example/api/v1/items/notify/buy")
    Flowable<HttpResponse<HashMap<String, Object>>> noticeMe(@Body Map<String, Object> paramsBody);

    @HTTP(method = "DELETE", path = "https://test.moneyforum.example/api/v1/items/notify/buy", hasBody = true)
    Flowable<HttpResponse<HashMap<String, Object>>> unNoticeMe(@Body Map<String, Object> paramsBody);

    /**
     * The host and an explicit port are fixed in the annotation, so changing the Retrofit base URL
     * does not move this call. The response is decoded as a bare list of strings.
     */
    @GET("https://test.moneyforum.example:8888/api/v3/servers")
    Flowable<HttpResponse<List<String>>> getBaseUrl();

    /**
     * This is a POST with no body on a relative path. The group id in the path alone identifies
     * the group to join.
     */
    @POST("group/{groupId}/join")
    Flowable<HttpResponse<GroupInfo>> joginGroup(@Path("groupId") long groupId);

    /**
     * Pinning a comment uses the v3 path. unStickyComment clears it with DELETE on the same v3
     * path, while deleteComment uses the v1 comment path.
     */
    @POST("https://test.moneyforum.example/api/v3/post/{postId}/comment/{commentId}/sticky")
    Flowable<HttpResponse<CommentInfo>> stickyComment(@Path("postId") long postId, @Path("commentId") long commentId);

    /**
     * Deletes the comment resource itself on the v1 path. This is separate from the v3 sticky
     * sub-path used to unpin a comment.
     */
    @DELETE("https://test.moneyforum.example/api/v1/post/{postId}/comment/{commentId}")
    Flowable<HttpResponse<CommentInfo>> deleteComment(@Path("postId") long postId, @Path("commentId") long commentId);

    /**
     * A DELETE with only the post id in the path. The response is decoded as PostInfo, as with the
     * other post actions.
     */
    @DELETE("https://test.moneyforum.example/api/v1/post/{postId}")
    Flowable<HttpResponse<PostInfo>> deletePost(@Path("postId") long postId);

    /**
     * Mirrors stickyComment with DELETE on the identical v3 path and the same postId and commentId
     * pair.
     */
    @DELETE("https://test.moneyforum.example/api/v3/post/{postId}/comment/{commentId}/sticky")
    Flowable<HttpResponse<CommentInfo>> unStickyComment(@Path("postId") long postId, @Path("commentId") long commentId);

    /**
     * GET on statuses/following/timeline reads the timeline. TradeApiService.createTradeStatus
     * uses POST on the same path, so the verb alone separates reading from posting.
     */
    @GET("statuses/following/timeline")
    Flowable<HttpResponse<AttentionStatusBean>> getAttentionStatus(@QueryMap Map<String, Object> params);

    /**
     * Shares the statuses/detail path and body with getAttentionTopicsN2N. The only difference is
     * that this one decodes the data as a single TimelineBean, so the caller must pick the method
     * whose type matches what the server returns for that body.
     */
    @POST("statuses/detail")
    /**
     * 关注用户列表中新增统计部分数据
     */
    Flowable<HttpResponse<AttentionStatusBean.TimelineBean>> getAttentionTopics(@Body Map<String, Object> params);

    /**
     * Posts the same body to the same path as getAttentionTopics but decodes the data as a list of
     * TimelineBean, which suits requests that ask about several items at once.
     */
    @POST("statuses/detail")
    /**
     * 关注用户列表中新增统计部分数据 n2n 的 orz
     */
    Flowable<HttpResponse<List<AttentionStatusBean.TimelineBean>>> getAttentionTopicsN2N(@Body Map<String, Object> params);


    /**
     * v3 我的保险详情页面数据接口
     */
    @GET("https://test.moneyforum.example/api/v3/insurance/index")
    Flowable<HttpResponse<InsurancePageInfo>> getInsuranceTabInfo();
}
