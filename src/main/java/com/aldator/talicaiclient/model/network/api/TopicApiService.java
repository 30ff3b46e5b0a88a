/*
 * Declares the HTTP calls for topics, posts, comments, groups, ads, votes and file uploads as one
 * Retrofit interface, and Retrofit builds the implementation at runtime from the annotations. Each
 * method maps to exactly one request: the path and query parts come from its parameters, and the
 * reply is decoded into the HttpResponse or HttpResponse2 envelope around the declared bean.
 * Relative paths resolve against the Retrofit instance's base URL, while absolute service.example
 * URLs ignore it. The interface holds no state, so methods can be called in any order. A request
 * is sent only when the returned Flowable or Observable is subscribed, and each new subscription
 * sends it again.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.CreateTopicNew;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.InviteApiBean;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.domain.temporary.MiniProgramBean;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.model.bean.GroupTabBean;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.ModuleBean;
import com.aldator.talicaiclient.model.bean.NormalProductBean;
import com.aldator.talicaiclient.model.bean.NoticeBean;
import com.aldator.talicaiclient.model.bean.PostConfigBean;
import com.aldator.talicaiclient.model.bean.RecommendContentBean;
import com.aldator.talicaiclient.model.bean.RewardBean;
import com.aldator.talicaiclient.model.bean.SearchBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.TopicGroundBean;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;
import com.aldator.talicaiclient.model.bean.DratarenImageBean;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.bean.WritePanelActionBean;
import com.aldator.talicaiclient.model.network.HttpResponse;
import com.aldator.talicaiclient.model.network.HttpResponse2;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Several pairs of methods here share a URL and differ only in the type the reply is decoded into.
 * Changing one of them leaves the other's decoding untouched. These Flowable and Observable return
 * types only work when the Retrofit instance that creates this interface has an RxJava 2 call
 * adapter.
 */
public interface TopicApiService {

    @GET("popular/{popular_type}/{popular_name}")
    Flowable<HttpResponse<List<PostInfo>>> getPopularProductInfo(@Path("popular_type") String popularType,
                                                         @Path("popular_name") String popularName,
                                                         @QueryMap Map<String, Object> options);

    /**
     * Every entry of the options map is appended as a query parameter. Retrofit rejects a null map
     * and null values inside it with an exception, so callers must leave such keys out rather than
     * map them to null.
     */
    @GET("topic/follow_list")
    Flowable<HttpResponse<TopicBean>> getFollowedTopicList(@QueryMap Map<String, Object> options);

    @GET("index/discover/latest/topics")
    Flowable<HttpResponse<TopicInfo>> getNewestTopicList(@QueryMap Map<String, Object> options);

    /**
     * The whole map is sent as the request body by the converter registered on Retrofit. Which
     * operation is performed depends only on the map's contents, because the path is fixed.
     */
    @POST("post/operate")
    Flowable<HttpResponse<DratarenBean>> dratarenOperate(@Body Map<String, Object> options);

    /**
     * The post id goes in the path and the reward details go in the body. getRewardInfo and
     * getRewardUsers read from sibling paths under the same post id.
     */
    @POST("post/{post_id}/reward")
    Flowable<HttpResponse<RewardBean>> rewardPost(@Path("post_id") long postId, @Body Map<String, Object> options);

    @GET("post/{post_id}/reward_info")
    Flowable<HttpResponse<RewardBean>> getRewardInfo(@Path("post_id") long postId);

    @GET("post/{post_id}/rewards")
    Flowable<HttpResponse<List<UserBean>>> getRewardUsers(@Path("post_id") long postId, @QueryMap Map<String, Object> options);

    @GET("topic/{topic_id}/skills")
    Flowable<HttpResponse<List<PostInfo>>> getSkillsTopicList(@Path("topic_id") String subject, @QueryMap Map<String, Object> options);

    /**
     * This path and the two below share the {subject} prefix. They return one NoticeBean, a paged
     * PostInfo list and the tab list respectively.
     */
    @GET("topic/{subject}/notice")
    Flowable<HttpResponse<NoticeBean>> getTopicNotice(@Path("subject") String subject);

    @GET("topic/{subject}/notices")
    Flowable<HttpResponse<List<PostInfo>>> getTopicNoticeList(@Path("subject") String subject,  @QueryMap Map<String, Object> options);

    @GET("topic/{subject}/tab")
    Flowable<HttpResponse<List<TopicTabInfo>>> getTopicSkillsTabs(@Path("subject") String subject);

    /**
     * This path has the same shape as the topic share-picture path further down, but with a post
     * id. The reply is decoded as MiniProgramBean.
     */
    @GET("xtjx/{postId}/post_share_pic")
    Flowable<HttpResponse<MiniProgramBean>> getPostSharePic(@Path("postId") long postId);

    /**
     * The primitive int is always sent, so a first page still produces start=0 and never leaves
     * the parameter out.
     */
    @GET("topic/popular")
    Flowable<HttpResponse<TopicInfo>> getHotTopicList(@Query("start") int start);

    @GET("topic/recommend/list")
    Flowable<HttpResponse<TopicBean>> getRecommendTopicList();

    @GET("group/{group_id}")
    Flowable<HttpResponse<GroupTabBean>> getGroupDetail(@Path("group_id") long groupId);

    @GET("index/discover/index")
    Flowable<HttpResponse<HomeProductBean>> getDiscoverData();

    /**
     * This returns an Observable, not a Flowable like most methods here. It has no backpressure,
     * and callers mixing it with Flowable chains must convert it.
     */
    @GET("topic/search")
    Observable<HttpResponse<TopicBean>> getTopicSearchResult(@QueryMap Map<String, Object> options);

    @GET("search/suggestion")
    Observable<HttpResponse<List<SearchBean>>> getSearchRecommend(@QueryMap Map<String, Object> options);

    @GET("topic/type/tabs")
    Flowable<HttpResponse<List<TopicTabInfo>>> getTopicTabs();

    /**
     * The long typeID is written into the path with its decimal string form. For example, 7 gives
     * topic/recommend/type/7/list.
     */
    @GET("topic/recommend/type/{type_id}/list")
    Flowable<HttpResponse<TopicBean>> getNormalTopicList(@Path("type_id") long typeID);//话题广场 -》一般话题列表

    /**
     * This is a single query parameter, so the URL reads fund/recommend/topics?label=<id>. The
     * reply is a list of TopicBean, unlike the single TopicBean returned elsewhere.
     */
    @GET("fund/recommend/topics")
    Flowable<HttpResponse<List<TopicBean>>> getTopicByLabelId(@Query("label") long labelId);

    @GET("topic/{topic_id}/recommend-topics")
    Flowable<HttpResponse<List<TopicInfo>>> getTopicRecommendTopics(@Path("topic_id") long topicId);

    /**
     * The same relative path is declared again at getTopicSharePic, which decodes the reply as a
     * String. This one decodes it as MiniProgramBean, so the caller's choice of method decides
     * what the converter expects.
     */
    @GET("xtjx/{topic_id}/topic_share_pic")
    Flowable<HttpResponse<MiniProgramBean>> getSharePic(@Path("topic_id") long topicId);

    /**
     * The trailing slash is part of the relative path, so the request goes to base URL plus index/
     * followed by the query map.
     */
    @GET("index/")
    Flowable<HttpResponse<HomeProductBean>> getHomeChoicenessData(@QueryMap Map<String, Object> options);

    @GET("topic/recommend")
    Flowable<HttpResponse<HomeProductBean>> getRecommendTopics(@QueryMap Map<String, Object> options);

    @GET("common/module/oriented")
    Flowable<HttpResponse<List<ModuleBean>>> getModuleData();

    @GET("group/{group_id}/labels")
    Flowable<HttpResponse<List<TagBean>>> getGroupLables(@Path("group_id") long groupId);

    @GET("groups")
    Flowable<HttpResponse<List<GroupInfo>>> getAllGroupList();

    /**
     * This path also appears at getDratarenCollects' sibling and at getDratarenMine's relative
     * path. Here the reply uses the HttpResponse2 envelope instead of HttpResponse.
     */
    @GET("https://service.example/api/v1/user/{userId}/posts")
    Flowable<HttpResponse2<PostInfo>> getMyPosts(@Path("userId") long userId, @QueryMap Map<String, Object> options);

    @GET("https://service.example/api/v1/user/{userId}/collect/posts")
    Flowable<HttpResponse2<PostInfo>> getMyCollectPosts(@Path("userId") long userId, @QueryMap Map<String, Object> options);

    /**
     * There are no parameters, so whether the user may create a topic is decided entirely by the
     * server for the current session.
     */
    @GET("topic/check_create")
    Flowable<HttpResponse<CreateTopicNew>> getCanCreateTopic();


    /**
     * The reply decodes to a list of HomeProductBean, while the group detail call above returns
     * one GroupTabBean for the same group id.
     */
    @GET("group/{group_id}/products")
    Flowable<HttpResponse<List<HomeProductBean>>> getGroupPosts(@Path("group_id") long groupId,@QueryMap Map<String, Object> options);

    @GET("topic/square/tabs")
    Flowable<HttpResponse<TopicGroundBean>> getTopicGroundTabs();

    /**
     * The relative path is the same as getDratarenTopicByCategory2. This method decodes the list
     * as TopicGroundBean.Rec, while that one decodes it as DratarenTopicBean.
     */
    @GET("topic/square/tabs/{tab_id}/topics")
    Flowable<HttpResponse<List<TopicGroundBean.Rec>>> getTopicGroundByTab(@Path("tab_id") int tabId,
                                                                               @QueryMap Map<String, Object> options);

    /**
     * The share-picture payload is taken as a plain String here, whereas getSharePic decodes the
     * same path into MiniProgramBean.
     */
    @GET("xtjx/{topicId}/topic_share_pic")
    Flowable<HttpResponse<String>> getTopicSharePic(@Path("topicId") long topicId);

    /**
     * The long parameter named voteId fills {post_id}. It has to be the post id, because postVote
     * below sends its body to this same URL.
     */
    @GET("https://service.example/api/v3/post/{post_id}/vote")
    Flowable<HttpResponse<VoteOptionBean>> getVoteInfo(@Path("post_id") long voteId);

    /**
     * This shares its URL with getVoteInfo; only the HTTP method and the body differ. The
     * VoteOptionBean reply gives the caller updated results without a second GET.
     */
    @POST("https://service.example/api/v3/post/{post_id}/vote")
    Flowable<HttpResponse<VoteOptionBean>> postVote(@Path("post_id") long id, @Body Map<String, Object> options);

    @GET("https://service.example/api/v1/search/topic")
    Observable<HttpResponse<TopicBean>> getTopicSearchResultNew(@QueryMap Map<String, Object> options);

    //高能圈 new
    @GET("https://service.example/api/v3/drataren/topics")
    Flowable<HttpResponse<List<DratarenTopicBean>>> getDratarenTopicByCategory(@QueryMap Map<String, Object> options);

    //高能圈 原接口
    @GET("topic/square/tabs/{tab_id}/topics")
    Flowable<HttpResponse<List<DratarenTopicBean>>> getDratarenTopicByCategory2(@Path("tab_id") int tab_id, @QueryMap Map<String, Object> options);

    /**
     * The options map carries the paging or filter keys, since the path holds no user id.
     */
    @GET("https://service.example/api/v3/drataren/topics/follow_list")
    Flowable<HttpResponse<List<DratarenTopicBean>>> getDratarenTopicFoolowed(@QueryMap Map<String, Object> options);

    /**
     * No body or query is sent, so only the id in the path tells calls apart, and a retry sends an
     * identical request. The TopicBean reply is where the caller reads the outcome.
     */
    @POST("https://service.example/api/v1/topic/{id}/toggle/follow")
    Flowable<HttpResponse<TopicBean>> follow(@Path("id") long id);

    /**
     * This has the same shape as follow: a bodiless POST on a sibling path under the same topic
     * id.
     */
    @POST("https://service.example/api/v1/topic/{id}/toggle/push")
    Flowable<HttpResponse<TopicBean>> changePushState(@Path("id") long id);

    //高能圈 new
    @GET("https://service.example/api/v1/topic/{topic_id}/posts")
    Flowable<HttpResponse<DratarenBean>> getDratarenTopicPosts(@Path("topic_id") long topicId, @QueryMap Map<String, Object> options);

    /**
     * This and the next two feed endpoints differ in their reply shape. This one and homefeed
     * return lists, while following/timeline returns a single DratarenFallsBean.
     */
    @GET("https://service.example/api/v3/drataren")
    Flowable<HttpResponse<List<DratarenBean>>> getDratarenList(@QueryMap Map<String, Object> options);

    @GET("https://service.example/api/v3/homefeed/feeds")
    Flowable<HttpResponse<List<DratarenFallsBean>>> getDratarenListFeeds(@QueryMap Map<String, Object> options);

    /**
     * The reply is one DratarenFallsBean rather than a list, unlike getDratarenListFeeds. Any
     * paging data therefore has to live inside that bean.
     */
    @GET("https://service.example/api/v3/following/timeline")
    Flowable<HttpResponse<DratarenFallsBean>> getDratarenFllowList(@QueryMap Map<String, Object> options);

    @GET("https://service.example/api/v3/drataren/{postId}/recommend")
    Flowable<HttpResponse<List<DratarenBean>>> getDratarenRecommend(@Path("postId") long postId, @QueryMap Map<String, Object> options);

    @GET("https://service.example/api/v3/drataren/recommend_list")
    Flowable<HttpResponse<List<DratarenBean>>> getDratarenRecommendList(@QueryMap Map<String, Object> options);


    /**
     * This POST and the DELETE in dratarenUnRecommend target the same URL. Both identify the post
     * through the body map rather than the path.
     */
    @POST("https://service.example/api/v3/drataren/recommend")
    Flowable<HttpResponse<DratarenBean>> dratarenRecommend(@Body Map<String, Object> options);

    @HTTP(method = "DELETE", path = "https://service.example/api/v3/drataren/recommend", hasBody = true)
    Flowable<HttpResponse<DratarenBean>> dratarenUnRecommend(@Body Map<String, Object> options);

    /**
     * This is the same endpoint as post(). Only the response decoding differs: DratarenBean here,
     * PostInfo there.
     */
    @POST("https://service.example/api/v3/post")
    Flowable<HttpResponse<DratarenBean>> postDrataren(@Body Map<String, Object> options);

    @GET("https://service.example/api/v3/drataren/{postId}")
    Flowable<HttpResponse<DratarenBean>> getDratarenDetail(@Path("postId") long postId, @QueryMap Map<String, Object> options);

    /**
     * This relative path resolves against the base URL, while getMyPosts uses an absolute URL with
     * the same tail. The two can reach different hosts.
     */
    @GET("user/{user_id}/posts")
    Flowable<HttpResponse<List<DratarenBean>>> getDratarenMine(@Path("user_id") long userId, @QueryMap Map<String, Object> options);

    /**
     * This URL is identical to getMyCollectPosts, but the reply is decoded as a list of
     * DratarenBean instead of the HttpResponse2<PostInfo> envelope.
     */
    @GET("https://service.example/api/v1/user/{user_id}/collect/posts")
    Flowable<HttpResponse<List<DratarenBean>>> getDratarenCollects(@Path("user_id") long userId, @QueryMap Map<String, Object> options);

    @POST("https://service.example/api/v3/drataren/{post_id}/ignore")
    Flowable<HttpResponse<DratarenBean>> ignoreDrataren(@Path("post_id") long postId);

    /**
     * PUT sends the whole map as the new content for the post, and getDratarenDetail reads the
     * same path with GET.
     */
    @PUT("https://service.example/api/v3/drataren/{post_id}")
    Flowable<HttpResponse<DratarenBean>> editDrataren(@Path("post_id") long postId, @Body Map<String, Object> options);

    /**
     * The DELETE carries no body, so the topic id in the path is the only input. The reply is
     * decoded as TopicBean.
     */
    @DELETE("https://service.example/api/v1/topic/{topic_id}")
    Flowable<HttpResponse<TopicBean>> deleteTopic(@Path("topic_id") long topicId);

    @GET("https://service.example/api/v1/topic/{topic_id}")
    Flowable<HttpResponse<TopicInfo>> getTopicInfo(@Path("topic_id") long topicId);

    @GET("https://service.example/api/v1/topic/{topic_id}/can_delete")
    Flowable<HttpResponse<TopicInfo>> canDeleteTopic(@Path("topic_id") long topicId);

    /**
     * The data is decoded into a concrete HashMap of String to Boolean. Whatever keys the server
     * sends become map entries, and a missing key reads as null, not false.
     */
    @GET("https://service.example/api/v1/topic/{topic_id}/can_edit")
    Flowable<HttpResponse<HashMap<String, Boolean>>> canEditTopic(@Path("topic_id") long topicId);

    @POST("https://service.example/api/v3/post/segment")
    Flowable<HttpResponse<DratarenImageBean>> dratarenSegment(@Body Map<String, Object> options);

    @GET("https://service.example/api/v3/drataren/topics/recommend_list")
    Flowable<HttpResponse<List<DratarenTopicBean>>> getDratarenTopicRecommend(@QueryMap Map<String, Object> options);

    /**
     * This absolute category URL takes no parameters. getDratarenCageGory2 below reads relative
     * topic/square/tabs with a query map and decodes a single TagBean instead of a list.
     */
    @GET("https://service.example/api/v3/category")
    Flowable<HttpResponse<List<TagBean>>> getDratarenCageGory();

    /**
     * The relative path matches getTopicGroundTabs, but this call adds a query map and decodes
     * into TagBean rather than TopicGroundBean.
     */
    @GET("topic/square/tabs")
    Flowable<HttpResponse<TagBean>> getDratarenCageGory2(@QueryMap Map<String, Object> options);


    @GET("https://service.example/api/v3/drataren/recommend_topics")
    Flowable<HttpResponse<List<TopicInfo>>> getDratarenRecommendTopics(@QueryMap Map<String, Object> options);

    /**
     * 话题Tab排序
     * 传入排序后的Tab列表，服务端重置Tab顺序
     */
    @POST("https://service.example/api/v1/topic/{topic_id}/order")
    Flowable<HttpResponse<UserBean>> sortTopicTab(@Path("topic_id") long topicId, @Body Map<String, Object> options);

    /**
     * 获取话题邀请推荐用户
     */
    @GET("https://service.example/api/v1/topic/{topic_id}/invite/recommends")
    Flowable<HttpResponse<InviteApiBean>> getTopicInviteUser(@Path("topic_id") long topicId);

    /**
     * This shares the InviteApiBean reply type with getTopicInviteUser above, so one bean type
     * holds both the recommended users and the already invited ids.
     */
    @GET("https://service.example/api/v1/topic/{topic_id}/invite/invited_ids")
    Flowable<HttpResponse<InviteApiBean>> getTopicInviteUserID(@Path("topic_id") long topicId);


    /**
     * 获取广告列表
     */
    @GET("https://service.example/api/v1/mobile/ad/location/{location}")
    Flowable<HttpResponse<List<AdvertisingBean>>> getAds(@Path("location") int location);

    /**
     * 获取广告列表
     */
    @GET("https://service.example/api/v1/mobile/ad/location/{location}")
    Flowable<HttpResponse<List<AdvertisingBean>>> getAds2(@Path("location") int location, @QueryMap Map<String, Object> options);

    /**
     * 获取轮播图列表
     */
    @GET("https://service.example/api/v1/mobile/ad/location/{location}")
    Flowable<HttpResponse<List<BannerInfo>>> getBanners(@Path("location") int location, @QueryMap Map<String, Object> options);

    /**
     * 上传图片到服务端
     */
    @Multipart
    @POST("https://service.example/api/v1/fs/upload")
    Flowable<HttpResponse<PhotoInfo>> upload(@Part("file\";filename=\" ") RequestBody image);

    @Multipart
    @POST("https://service.example/api/v1/fs/upload")
    Flowable<HttpResponse<PhotoInfo>> upload(@Part MultipartBody.Part image);

    /**
     * Every part in the list goes into one multipart request, in list order, and the reply is
     * still a single PhotoInfo.
     */
    @Multipart
    @POST("https://service.example/api/v1/fs/upload")
    Flowable<HttpResponse<PhotoInfo>> upload(@Part List<MultipartBody.Part> images);

    @POST("https://service.example/api/v3/post")
    Flowable<HttpResponse<PostInfo>> post(@Body Map<String, Object> options);

    // 获取高质流用户标签
    @GET("https://service.example/api/v1/user/group_class")
    Flowable<HttpResponse<List<TagBean>>> getPostTags(@QueryMap Map<String, Object> options);

    // 获取高质流列表
    @GET("https://service.example/api/v3/index/feed")
    Flowable<HttpResponse<HomeProductBean>> getHomeChoicenessData2(@QueryMap Map<String, Object> options);

    /**
     * This returns a list of HomeProductBean, while the v3 index feed just above returns one
     * HomeProductBean for the same kind of query map.
     */
    @GET("https://service.example/api/v3/metis/posts")
    Flowable<HttpResponse<List<HomeProductBean>>> getMetisPosts(@QueryMap Map<String, Object> options);

    //内容-获取帖子详情
    @GET("https://service.example/api/v1/post/{postId}")
    Flowable<HttpResponse<PostInfo>> getPostData(@Path("postId") long postId);

    //获取评论列表
    @GET("https://service.example/api/v1/post/{postId}/comments")
    Flowable<HttpResponse<CommentInfo>> getPostComments(@Path("postId") long postId, @QueryMap Map<String, Object> options);

    //获取评论热评列表
    @GET("https://service.example/api/v1/post/{postId}/comments/top")
    Flowable<HttpResponse<List<CommentInfo>>> getPostHotComments(@Path("postId") long postId);

    //更多推荐
    @GET("https://service.example/api/v3/recommend/post")
    Flowable<HttpResponse<List<PostInfo>>> getMorePostRecommend(@QueryMap Map<String, Object> options);

    //回复
    @POST("https://service.example/api/v1/post/{postId}/comments")
    Flowable<HttpResponse<CommentInfo>> replyPost(@Path("postId") long postId, @Body Map<String, Object> options);

    //回复评论
    @POST("https://service.example/api/v1/post/{postId}/comment/{commentId}")
    Flowable<HttpResponse<CommentInfo>> replyComment(@Path("postId") long postId,
                                                 @Path("commentId") long commentId,
                                                 @Body Map<String, Object> options);

    //换题卡 action
    @GET("https://service.example/api/v3/post/choices")
    Flowable<HttpResponse<WritePanelActionBean>> getPostActions();

    //楼中楼
    @GET("https://service.example/api/v3/post/{postId}/comments/{commentId}")
    Flowable<HttpResponse<CommentInfo>> getQComment(@Path("postId") long postId, @Path("commentId") long commentId);

    //楼中楼数据
    @GET("https://service.example/api/v3/post/{postId}/comments/{commentId}/children")
    Flowable<HttpResponse<List<CommentInfo>>> getQCommentsChildren(@Path("postId") long postId, @Path("commentId") long commentId, @QueryMap Map<String, Object> options);

    //新的评论接口
    @GET("https://service.example/api/v3/post/{postId}/comments")
    Flowable<HttpResponse<List<CommentInfo>>> getQuestionComments(@Path("postId") long postId, @QueryMap Map<String, Object> options);

    //楼中楼回复
    @POST("https://service.example/api/v3/post/{postId}/comments")
    Flowable<HttpResponse<CommentInfo>> replyQPost(@Path("postId") long postId, @Body Map<String, Object> options);

    //楼中楼回复 评论
    @POST("https://service.example/api/v3/post/{postId}/comments")
    Flowable<HttpResponse<CommentInfo>> replyQComment(@Path("postId") long postId, @Body Map<String, Object> options);

    // 点赞列表数据
    @GET("https://service.example/api/v3/post/counts")
    Flowable<HttpResponse<List<DratarenFallsBean>>> getPostCounts(@QueryMap Map<String, Object> options);

    // 获取精选推荐列表-相关推荐
    @GET("post/{post_id}/recommended")
    Flowable<HttpResponse<List<RecommendContentBean>>> getRecommendList(@Path("post_id") long postId);

    // 获取自动化运营帖数据列表
    @GET("https://service.example/api/v3/post/list-by-configured/{config_id}")
    Flowable<HttpResponse<PostConfigBean>> getConfigPosts(@Path("config_id") String configId);

    // 获取是否是圈子管理员
    @GET("https://service.example/api/v1/group/{groupId}/is_admin")
    Flowable<HttpResponse<UserBean>> getPermission(@Path("groupId") long groupId);

    // 获取置顶
    @GET("topic/sticky/{topic_id}")
    Flowable<HttpResponse<List<TagBean>>> getStickyPost(@Path("topic_id") long topicId);

    // 获取帖子赞赏状态
    @GET("post/{post_id}/rewarded")
    Flowable<HttpResponse<PostInfo>> getPostRewardStatus(@Path("post_id") long postId);

    // 相关商品列表
    @GET("post/{post_id}/products")
    Flowable<HttpResponse<NormalProductBean>> getProducts(@Path("post_id") long postId);

    //全局热门
    @GET("popular/x/1days")
    Flowable<HttpResponse<List<HomeProductBean>>> getGlobalPopularContent();
}
