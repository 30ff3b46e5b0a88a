/*
 * Drives the post detail screen. It loads a post together with its first ad and its vote info,
 * pages its comments, and sends post and comment replies, uploading an optional image first. It
 * also runs follow, like, collect, report, delete and moderation actions, and records analytics.
 * Every request is an ApiClient flowable unwrapped by RxTransformers, subscribed with an
 * ErrorHandlingObserver and registered through addDisposable. Callbacks write to the view field,
 * so attachView must run before any request. The post, commentCount, pageNumber and shareUrl
 * fields carry state between calls; for example, the like and collect trackers read the post that
 * loadPostData stored.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.domain.temporary.MiniProgramBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.RewardBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.bean.event.VisiableType;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.main.BasePostContract;
import com.aldator.talicaiclient.presenter.main.PostDetailContract;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import app.base.ErrorHandlingObserver;
import app.dao.session.CommentExt;
import com.orhanobut.logger.Logger;
import app.network.ContentTypes;
import app.util.RxTransformers;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.ImageSpanUtil;
import app.util2.RouteNavigator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;
import app.core.analytics.Analytics;
import app.events.RxBus;

public class PostDetailPresenter extends PostActionPresenter implements PostDetailContract.Presenter {

    /** The attached view as the detail view; it shadows the base class's field of the post type. */
    protected PostDetailContract.View view;

    /**
     * The base class attaches first, then the same object is cast; a view that is not a
     * PostDetailContract.View throws ClassCastException here.
     */
    @Override
    public void attachView(BasePostContract.View baseView) {
        super.attachView(baseView);
        this.view = (PostDetailContract.View) baseView;
    }

    @Override
    public void detachView() {
        // The base detach runs before this field is cleared, so any callback arriving after detach
        // finds view null.
        super.detachView();
        this.view = null;
    }

    /**
     * Prepended to every page that loadPostComments receives; it starts empty and this class only
     * reads it.
     */
    public List<CommentInfo> comments = new ArrayList<>();
    /**
     * Set when loadPostData delivers; until then it is null, and the like and collect trackers
     * that read it fall into their catch blocks.
     */
    public PostInfo post;
    public String shareUrl;
    /**
     * Lazily filled by getOptions and reused afterwards.
     */
    public DisplayImageOptions imageOptions;
    /**
     * Subtracted from the requested index in loadPostComments to form the page offset; it stays 0
     * unless something assigns it.
     */
    public int pageSize;

    @Override
    public int getCommentCount() {
        // Returns the field below, which loadPostComments sets on a first load and
        // addCommentLocally increments.
        return commentCount;
    }

    public int commentCount;

    /**
     * Next recommendation page to request; starts at 1 and loadRecommendData advances it on each
     * call.
     */
    public int pageNumber = 1;

    @Override
    public void loadPostData(final long id, final String currentPage) {
        // Type 5 and the post id are added to the page parameters, and this map is sent only with
        // the ad request.
        Map<String,Object> map = getPageParams(-1);
        map.put("type",5);
        map.put("post",id);
        // Builds the three requests; nothing is sent until the zipped flowable below is
        // subscribed.
        Flowable<VoteOptionBean> vote = ApiClient.contentApi().getVoteInfo(id).compose(RxTransformers.<VoteOptionBean>unwrapFlowable());
        Flowable<List<AdvertisingBean>> ad= ApiClient.contentApi().getAds2(64,map).compose(RxTransformers.<List<AdvertisingBean>>unwrapFlowable());
        // Despite its name, this variable first holds only the post request and is then reassigned
        // to the zipped result.
        Flowable<PostInfo> voteAndAd= ApiClient.contentApi()
                .getPostData(id)
                .compose(RxTransformers.<PostInfo>unwrapFlowable());
        // Zip waits for one item from each of the post, ad and vote requests, so an error from any
        // one ends the combined stream and fails the whole post load.
        voteAndAd= Flowable.zip(voteAndAd,ad,vote,new Function3<PostInfo,List<AdvertisingBean>,VoteOptionBean,PostInfo>() {
            @Override
            public PostInfo apply(PostInfo postInfo, List<AdvertisingBean> advertisingBean, VoteOptionBean voteOptionBean) throws Exception {
                // Only the first ad is used; an empty ad list leaves the post's ad unset.
                if(!advertisingBean.isEmpty()){
                    postInfo.setAd(advertisingBean.get(0));
                }
                // The vote is attached only when the response carries a non-null options list.
                if(voteOptionBean!=null && voteOptionBean.getOptions()!=null){
                    postInfo.setVote(voteOptionBean);
                }
                return postInfo;
            }
        });
        addDisposable(voteAndAd
                .map(new Function<PostInfo, PostInfo>() {  //剔除多余的<p></p>标签
                    @Override
                    public PostInfo apply(PostInfo postInfo) throws Exception {
                        // Null or empty content passes through untouched, so the replaceAll calls
                        // below never see null.
                        if (TextUtils.isEmpty(postInfo.getContent())) {
                            return postInfo;
                        }
                        // Removes runs of paragraphs that hold only span, strong or br tags or
                        // whitespace; for example "<p><br/></p><p>Hi</p><p> </p>" becomes
                        // "<p>Hi</p>", while a paragraph with any text stays because text is not
                        // in the alternation.
                        String content = postInfo.getContent().replaceAll("(<p>(<span>|<strong>|<br/>|</strong>|<br/>|</strong>|\\s|</span>)*</p>)+", "");
                        // Drops the literal html and body wrapper tags, leaving only the inner
                        // markup.
                        content = content.replaceAll("<html><body>", "").replaceAll("</body></html>", "");
                        postInfo.setContent(content);
                        return postInfo;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                    @Override
                    public void onNext(final PostInfo postInfo) {
                        // The post is stored before the view is updated and tracked, so later like
                        // and collect tracking can read it.
                        post = postInfo; //保存帖子数据，供之后取用
                        view.setPostData(new PostInfoExt(postInfo));
                        trackPostView(postInfo, currentPage);
                    }

                    @Override
                    public void handleApiException(ApiException ex) {
                        // Error code 1003 is not shown as a message; instead the view gets a
                        // placeholder post with only its id and the DELETED status, so the screen
                        // renders the deleted state.
                        if (1003 == ex.getError_code()) {
                            PostInfoExt postInfoExt = new PostInfoExt();
                            postInfoExt.setPostId(id);
                            postInfoExt.setStatus(PostStatus.DELETED.getValue());
                            view.setPostData(postInfoExt);
                        } else {
                            view.showErrorMsg(ex.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void changeFollow(long userId, boolean isCommonConcern, String currentPage) {
        // True follows the user and false unfollows; the flag is passed on, so the view's follow
        // state ends up equal to it.
        if (isCommonConcern) {
            followUserRequest(userId, isCommonConcern);
            // The click is tracked as soon as the request is issued, whatever the server later
            // answers.
            trackFollowAction(userId, "关注", "用户", "帖子页");
        } else {
            unfollowUser(userId, isCommonConcern);
            trackFollowAction(userId, "取消关注", "用户", "帖子页");
        }
    }

    @Override
    public void loadPostComments(long postId, long userId, final int order, final int index, final boolean isRefresh) {
        // Offset is index minus pageSize; for example index 40 with pageSize 20 gives 20, and
        // index 0 with pageSize 20 gives -20.
        Map<String, Object> params = getPageParams(index - pageSize);
        params.put("userId", userId);
        params.put("reverse", order);
        // The observer is built with null rather than the view.
        addDisposable(ApiClient.contentApi().getPostComments(postId, params).compose(RxTransformers.<CommentInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<CommentInfo>(null) {
            @Override
            public void onNext(CommentInfo comment) {
                // isShow is true only for order 1, the same value sent as the reverse parameter.
                boolean isShow = order == 1;
                List<CommentInfo> myCommentList = comment.getComments();
                if (myCommentList != null) {
                    // commentCount is overwritten only on a non-refresh load at index 0, and it
                    // becomes the size of that first page, not a server total.
                    if (!isRefresh && index  == 0) {
                        commentCount = myCommentList.size();
                    }
                    // The stored comments are inserted at the front of the response list itself
                    // before conversion.
                    myCommentList.addAll(0, comments);
                    List<CommentExt> commentExts = CommentExt.fromCommentInfos(myCommentList);
                    view.setCommentData(commentExts, isRefresh, isShow);
                }
            }
        }));
    }

    @Override
    public void loadAllCommentData(long parentId) {
        // Requests replies of type 4 from page offset 0; the result is converted as REPLY_ALL and
        // handed to the view with true.
        Map<String, Object> params = getPageParams(0);
        params.put("type", 4);
        addDisposable(ApiClient.contentApi().getQuestionComments(parentId, params)
                .compose(RxTransformers.<List<CommentInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<CommentInfo>>(view) {
                    @Override
                    public void onNext(List<CommentInfo> comments) {
                        List<ReplyListInfo> replyListInfoGsons = ReplyListInfo.covert(comments, ReplyListInfo.REPLY_ALL);
                        view.setCommentData2(replyListInfoGsons, true);
                    }
                }));
    }

    @Override
    public void loadHotCommentData(long parentId) {
        addDisposable(ApiClient.contentApi().getPostHotComments(parentId)
                .compose(RxTransformers.<List<CommentInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<CommentInfo>>(null) {
                    @Override
                    public void onNext(List<CommentInfo> infos) {
                        if (infos != null) {
                            CommentExt.fromCommentInfos(infos);
                        }
                    }
                }));
    }

    @Override
    public void followChannel(final String followId) {

        // followId is parsed as a URI; for a query of id=12&followed=1 channel 12 is unfollowed,
        // and any other followed value, including a missing one, follows it.
        Uri uri = Uri.parse(followId);
        final String id = uri.getQueryParameter("id");
        final String followed = uri.getQueryParameter("followed");
        // Logged-out users are sent to quick login and no request is made.
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openQuickLogin();
            return;
        }
        if (!TextUtils.equals("1", followed)) {
            // Integer.valueOf throws NumberFormatException when id is missing or not numeric,
            // before any request is sent.
            addDisposable(ApiClient.channelApi().followChannel(Integer.valueOf(id)).compose(RxTransformers.<Object>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<Object>(view) {
                @Override
                public void onNext(Object result) {
                    view.setBondState(true);
                }
            }));
        } else {
            addDisposable(ApiClient.channelApi().unFollowChannel(Integer.valueOf(id)).compose(RxTransformers.<Object>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<Object>(view) {
                @Override
                public void onNext(Object result) {
                    view.setBondState(false);
                }
            }));
        }


    }

    @Override
    public void checkFollowedUser(long userId) {
        // Non-positive user ids are skipped, so no request is made for them.
        if (userId<=0){
            return;
        }
        // The view's follow state comes straight from the response's is_following flag.
        addDisposable(ApiClient.actionApi().isFollow(userId).compose(RxTransformers.<UserBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<UserBean>(null) {
            @Override
            public void onNext(UserBean user) {
                view.setFollowState(user.getIs_following());
            }
        }));
    }

    /**
     * 查看该用户是否有管理权限
     */
    @Override
    public void getPermission(long postId) {
        // The admin flag from the response decides whether the view shows management options.
        addDisposable(ApiClient.contentApi().getPermission(postId).compose(RxTransformers.<UserBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<UserBean>(null) {
            @Override
            public void onNext(UserBean user) {
                view.setAdmin(user.isIs_admin());
            }
        }));
    }

    @Override
    public void collectPost(long userId, long postId, boolean isCollect) {
        // Logged-out users are sent to the login page and nothing else happens.
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // isCollect is the current state, so true means this tap removes the collect.
        if (isCollect) {
            //当前是收藏的，点击为了取消收藏
            uncollectPost(postId);
        } else {
            //当前是取消收藏的，点击为了收藏
            collectPostRequest(userId, postId);
        }
        // Tracks the new state right away, before the request returns; it reads the post field,
        // which loadPostData sets.
        trackPostCollect(post, !isCollect);
    }

    @Override
    public void reportAction(ReportType type, long postId, long commentId) {
        // product_id always carries the comment id, or the product id when the two-argument
        // overload is used.
        Map<String, Object> infos = new ArrayMap<>();
        infos.put("product_id", commentId);
        infos.put("type", type.getValue());
        // post_id is sent only for positive ids; the two-argument overload passes 0, so the key is
        // left out.
        if (postId > 0) {
            infos.put("post_id", postId);
        }
        // onError is overridden without calling super, so any failure only shows the fixed failure
        // message.
        addDisposable(ApiClient.actionApi().report(infos).compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class)).subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
            @Override
            public void onNext(UserBean userBean) {
                view.showErrorMsg("举报成功");
            }

            @Override
            public void onError(Throwable e) {
                view.showErrorMsg("举报失败");
            }
        }));
    }

    @Override
    public void deleteComment(long postId, long commentId) {
        addDisposable(ApiClient.actionApi().deleteComment(postId, commentId).compose(RxTransformers.<CommentInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {
            @Override
            public void onNext(CommentInfo postInfo) {
                view.showErrorMsg("删除成功");
                // The comment returned by the server is handed to the view so it can remove that
                // entry.
                view.onDeleteCommentSuccess(postInfo);
            }

            @Override
            public void onError(Throwable e) {
                view.showErrorMsg("删除失败");
            }
        }));
    }

    @Override
    public void deletePost(long postId) {
        addDisposable(ApiClient.actionApi().deletePost(postId).compose(RxTransformers.<PostInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
                view.showErrorMsg("删除成功");
                // A successful delete closes the screen after the message.
                view.finishPage();
            }

            @Override
            public void onError(Throwable e) {
                view.showErrorMsg("删除失败");
            }
        }));
    }

    @Override
    public void likeComment(long postId, int commentPosition) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // The comment is read from the adapter at commentPosition, and its own flags and count are
        // changed in place below.
        CommentExt comment = view.getAdapter().getItem(commentPosition);
        if (comment.isLiked()) {
            // Optimistic update: the like flag and count change before the request, and a failed
            // request restores them.
            updateCommentLikeState(commentPosition, comment, false, comment.getLikeCount() - 1);
            unlikeCommentRequest(commentPosition, postId, comment);
        } else {
            updateCommentLikeState(commentPosition, comment, true, comment.getLikeCount() + 1);
            // Local state is raised first; likeCommentRequest lowers it again if the request
            // fails.
            likeCommentRequest(commentPosition, postId, comment);
        }
    }

    @Override
    public void likePost(long userId, boolean isLike) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // isLike is the current state, so true unlikes; the id named userId is sent to both
        // requests as the post id.
        if (isLike) {
            unlikePost(userId);
        } else {
            likePostRequest(userId);
        }
        // Tracks the new state immediately and reads the post field for the event properties.
        trackPostLike(post, !isLike);
    }

    @Override
    public void replyPost(final long postId, final String replyContent, final ByteBuffer image) {
        // Loading is shown and the chat bar is disabled for the whole send; it is re-enabled by
        // handleReplySuccess or by the error callbacks.
        view.showLoading();
        view.changeChatBarState(false);
        // Without an image the upload step is skipped and the text is posted directly.
        if (image == null) {
            sendPostReply(postId, replyContent, null);
            return;
        }
        // ByteBuffer.array() needs a writable, array-backed buffer and throws otherwise; the whole
        // backing array is sent, regardless of position and limit.
        RequestBody fileBody = RequestBody.create(ContentTypes.MEDIA_TYPE_IMAGE, image.array());
        addDisposable(ApiClient.contentApi().upload(fileBody).compose(RxTransformers.<PhotoInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<PhotoInfo>(view) {
            @Override
            public void handleApiException(ApiException ex) {
                // Error code 111001 opens the bind-phone dialog instead of the default error
                // handling; every other code goes to the base handler.
                if (ex.getError_code() == 111001){
                    view.showBindPhoneNumDialog();
                }else {
                    super.handleApiException(ex);
                }
            }

            // The base onComplete is replaced with an empty body.
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(PhotoInfo photoInfo) {
                // The uploaded image's URL is turned into HTML and appended after the text, so the
                // reply carries text and image as a single content string.
                String imageTag = ClipboardHelper.toImageHtml(photoInfo.getUrl());
                sendPostReply(postId, replyContent + imageTag, image);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then the chat bar is enabled so the user can
                // retry.
                super.onError(e);
                view.changeChatBarState(true);
            }
        }));

    }

    public void sendPostReply(final long postId, final String replyContent, final ByteBuffer image) {
        // The reply text, which may already contain the image tag, is the only value added to the
        // base page parameters.
        Map<String, Object> addParameter = getPageParams(-1);
        addParameter.put("content", replyContent);
        addDisposable(ApiClient.contentApi().replyQPost(postId, addParameter).compose(RxTransformers.<CommentInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {
            @Override
            public void handleApiException(ApiException ex) {
                if (ex.getError_code() == 111001) {
                    view.showBindPhoneNumDialog();
                }else{
                    super.handleApiException(ex);
                }
            }

            @Override
            public void onNext(CommentInfo commentInfo) {
                // True marks this as a reply to the post itself.
                handleReplySuccess(commentInfo, true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.changeChatBarState(true);
            }
        }));
    }

    @Override
    public void replyComment(final long postId, final long replyId, final String replyContent, final ByteBuffer image) {
        view.showLoading();
        view.changeChatBarState(false);
        if (image == null) {
            // Same two-step flow as replyPost, but the final request also carries the id of the
            // comment being answered.
            sendCommentReply(postId, replyId, replyContent, null);
            return;
        }
        RequestBody fileBody = RequestBody.create(ContentTypes.MEDIA_TYPE_IMAGE, image.array());
        addDisposable(ApiClient.contentApi().upload(fileBody).compose(RxTransformers.<PhotoInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<PhotoInfo>(view) {
            @Override
            public void handleApiException(ApiException ex) {
                if (ex.getError_code() == 111001){
                    view.showBindPhoneNumDialog();
                }else {
                    super.handleApiException(ex);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(PhotoInfo photoInfo) {
                String imageTag = ClipboardHelper.toImageHtml(photoInfo.getUrl());
                sendCommentReply(postId, replyId, replyContent + imageTag, image);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.changeChatBarState(true);
            }
        }));

    }

    public void sendCommentReply(long postId, long replyId, String replyContent, ByteBuffer image) {
        Map<String, Object> addParameter = getPageParams(-1);
        addParameter.put("content", replyContent);
        // reply_id names the comment being answered.
        addParameter.put("reply_id", replyId);
        addDisposable(ApiClient.contentApi().replyQComment(postId, addParameter).compose(RxTransformers.<CommentInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {
            @Override
            public void handleApiException(ApiException ex) {
                if (ex.getError_code() == 111001) {
                    view.showBindPhoneNumDialog();
                }else{
                    super.handleApiException(ex);
                }
            }

            @Override
            public void onNext(CommentInfo commentInfo) {
                // False marks this as a reply to a comment.
                handleReplySuccess(commentInfo, false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.changeChatBarState(true);
            }
        }));
    }


    /**
     * Increments commentCount and appends the comment to the adapter data only while it holds
     * fewer than 20 items; at 19 it is appended, at 20 it is not, but the view callbacks below run
     * either way.
     */
    public void addCommentLocally(CommentInfo commentInfo,boolean replyPost) {
        commentCount++;
        List<CommentExt> commentExts = new ArrayList<>();
        CommentExt commentExt = new CommentExt(commentInfo);
        commentExts.add(commentExt);
        if (view.getAdapter().getData().size() < 20) {
            //如果对应的评论没超过20条，直接插入
            view.getAdapter().getData().add(commentExt);
            view.getAdapter().setEnableLoadMore(true);
        }
        view.changeCommentCount();
        // The value 4 is passed to the view as is.
        view.changeLoadMoreState(4);
        view.onCommentSuccess(commentExts,false,replyPost);
        view.showErrorMsg("回复成功");
    }

    /**
     * Both events are posted before the view is touched: ReplyType carries the new comment with
     * code 4 or 3, and LoadDataType is keyed by the view's simple class name.
     */
    public final void handleReplySuccess(CommentInfo commentInfo,boolean replyPost) {
        //4：回复帖子，3：回复评论
        RxBus.getInstance().post(new ReplyType(commentInfo,replyPost?4:3));
        RxBus.getInstance().post(new LoadDataType<>(view.getClass().getSimpleName(), true));
        // Re-enables the chat bar that replyPost and replyComment disabled.
        view.changeChatBarState(true);
        List<CommentExt> commentExts = new ArrayList<>();
        // The view receives only the new comment, wrapped in a one-element list.
        commentExts.add(new CommentExt(commentInfo));
        view.onCommentSuccess(commentExts,false,replyPost);
        view.showErrorMsg("回复成功");
    }

    @Override
    public DisplayImageOptions getOptions() {
        // Built once on first use: the default image stands in while loading, for an empty URI and
        // on failure, and images are cached in memory and on disk.
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image)
                    .showImageForEmptyUri(R.drawable.default_image)
                    .showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisc(true)
                    .build();
        }
        return imageOptions;
    }

    @Override
    public void track(List<CommentExt> list, PostInfoExt postInfo, boolean replayPost) {
        // Any exception, including an empty list's IndexOutOfBoundsException, is caught and
        // printed, so tracking never reaches the caller.
        try {
            CommentExt commentInfo = list.get(0);
            // post_type is 帖子 for type 1 and 问答 for any other; with no topic, both topic fields
            // are null.
            Analytics.track("PostComment",
                    "post_type", postInfo.getType() == 1 ? "帖子" : "问答",
                    "group_id", String.valueOf(postInfo.getGroupId()),
                    "group_name", postInfo.getGroupName(),
                    "topic_id", postInfo.getTopic() != null ? String.valueOf(postInfo.getTopic().getTopicId()) : null,
                    "topic_name", postInfo.getTopic() != null ? postInfo.getTopic().getName() : null,
                    "title_post", postInfo.getTitle(),
                    "post_id", String.valueOf(postInfo.getPostId()),
                    "comment_id", commentInfo.getCommentId(),
                    "author_id", commentInfo.getAuthor().getUserId(),
                    "author", commentInfo.getAuthor().getName(),
                    "is_featured", postInfo.getIsFeatured(),
                    "type_comment", replayPost ? "直接回复" : "回复评论"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void vote(long postId, long voteId, long optionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("vote_id", voteId);
        map.put("option_id", optionId);
        // Sends the chosen option with its vote id; the response is ignored.
        addDisposable(ApiClient.contentApi().postVote(postId, map)
                .compose(RxTransformers.<VoteOptionBean>unwrapWithDefault(VoteOptionBean.class))
                .subscribeWith(new ErrorHandlingObserver<VoteOptionBean>(view) {
                    @Override
                    public void onNext(VoteOptionBean vote) {

                    }
                }));
    }

    @Override
    public void unFeatured(long postId) {
        // unFeatured, unSticky and sticky override onError with a fixed failure message, replacing
        // the base error handling.
        addDisposable(ApiClient.actionApi().unFeaturedPost(postId).compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class)).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
                view.setFeaturedState(false);
                view.showErrorMsg("取消加精成功");
            }

            @Override
            public void onError(Throwable e) {
                view.showErrorMsg("取消加精失败");
            }
        }));
    }

    @Override
    public void unSticky(long postId) {
        addDisposable(ApiClient.actionApi().unStickyPost(postId).compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class)).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
                view.setStickyState(false);
                view.showErrorMsg("取消置顶成功");
            }

            @Override
            public void onError(Throwable e) {
                view.showErrorMsg("取消置顶失败");
            }
        }));
    }

    @Override
    public void featured(long postId) {
        addDisposable(ApiClient.actionApi().featuredPost(postId).compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class)).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
                view.setFeaturedState(true);
                view.showErrorMsg("加精成功");
            }

            // featured overrides handleApiException instead, showing the server's own message for
            // API errors; other errors still go to the base onError.
            @Override
            public void handleApiException(ApiException e) {
                view.showErrorMsg(e.getMessage());
            }
        }));
    }

    @Override
    public void sticky(long postId) {
        addDisposable(ApiClient.actionApi().stickyPost(postId).compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class)).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
                view.setStickyState(true);
                view.showErrorMsg("置顶成功");
            }

            @Override
            public void onError(Throwable e) {
                view.showErrorMsg("置顶失败");
            }
        }));
    }

    @Override
    public void subUserNotice(final long userId, boolean subscribe) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // The request is the same whatever subscribe is; the view state and the tracked label both
        // come from the response's is_subscribing flag.
        addDisposable(ApiClient.actionApi().subscribeUser(userId).compose(RxTransformers.<UserBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
            @Override
            public void onNext(UserBean userBean) {
                view.setSubState(userBean.isIs_subscribing());
                trackFollowUser(userId, userBean.isIs_subscribing() ? "关注" : "取消关注", "大v提醒", "帖子页");
            }
        }));
    }

    @Override
    public void reportAction(ReportType type, long productId) {
        // Delegates with postId 0, so post_id is omitted and productId is sent as product_id.
        reportAction(type, 0, productId);
    }

    public void track(String url) {
        // A null or empty URL is ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String advPosition = uri.getQueryParameter("adv_position");
        // Only URLs with a non-empty adv_position are tracked; missing parameters are sent as
        // null.
        if (!TextUtils.isEmpty(advPosition)) {
            //广告点击
            Analytics.track("AdvClick",
                    "adv_position", advPosition,
                    "adv_name", uri.getQueryParameter("adv_name"),
                    "adv_id", uri.getQueryParameter("adv_id"),
                    "adv_type", uri.getQueryParameter("adv_type"),
                    "post_id", uri.getQueryParameter("post_id"),
                    "source", uri.getQueryParameter("source"),
                    "adv_link", uri.getQueryParameter("adv_link")
            );
        }
    }

    @Override
    public void track(long recommendSource, PostInfo postInfo, int row) {
        // Records which recommendation was opened, with its source and row.
        Analytics.track("PostRecommendClick",
                "post_id", String.valueOf(postInfo.getPostId()),
                "post_title", postInfo.getTitle(),
                "recommend_source", String.valueOf(recommendSource),
                "row", row
        );
    }


    @Override
    public void loadSharePic(long encyclopediaId) {
        addDisposable(ApiClient.contentApi().getPostSharePic(encyclopediaId).compose(RxTransformers.<MiniProgramBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<MiniProgramBean>(null) {
            @Override
            public void onNext(MiniProgramBean miniProgramBean) {
                // shareUrl changes only when sharing is allowed; otherwise it keeps its previous
                // value, which is null if none was ever set.
                if (miniProgramBean.isIs_share()) {
                    shareUrl = miniProgramBean.getUrl();
                }
            }
        }));
    }

    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public void parseImage(List<String> pictureList, List<CommentExt> allCommentData) {
        // Adds the first image URL of each comment unless it is already listed; images A, B, A on
        // an empty list give [A, B] in first-seen order.
        for (CommentExt info : allCommentData) {
            String image = ClipboardHelper.extractFirstImageUrl(info.getContent());
            if (image != null && !pictureList.contains(image)) { //加入图片地址
                pictureList.add(image);
            }
        }
    }

    @Override
    public void parseImage2(List<String> pictureList, List<ReplyListInfo> allCommentData) {
        for (ReplyListInfo info : allCommentData) {
            // Same as parseImage, but the content is read through each reply's comment.
            String image = ClipboardHelper.extractFirstImageUrl(info.getComment().getContent());
            if (image != null && !pictureList.contains(image)) { //加入图片地址
                pictureList.add(image);
            }
        }
    }

    @Override
    public void shareEventStatistics(String title, long id, String platform) {
        Analytics.track("Share",
                "type_share", "帖子",
                "title_share", title,
                "platform_share", platform,
                "target_id_shared", String.valueOf(id),
                "category", "链接"
        );
    }

    @Override
    public void loadRecommendData(long postId, int type) {
        Map<String,Object> params = getPageParams(-1);
        params.put("post_id",postId);
        params.put("size",20);
        // Sends pageNumber, then increments it: the first call asks for page 1, the next for page
        // 2, and a failed request is not retried on the same page.
        params.put("page",pageNumber++);
        addDisposable(ApiClient.contentApi().getMorePostRecommend(params)
                .compose(RxTransformers.<List<PostInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PostInfo>>(null) {
                    @Override
                    public void onNext(List<PostInfo> data) {
                        view.setRecommendData(data);
                    }
                }));
    }

    @Override
    public void shareContentSuccess(ShareContentType type, long id) {
        Map<String,Object> params = getPageParams(-1);
        params.put("type", type.getValue());
        params.put("product_id", id);

        addDisposable(ApiClient.actionApi().pointsShare(params)
                .compose(RxTransformers.<HashMap<String,Object>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<HashMap<String,Object>>(view){
                    @Override
                    public void onNext(HashMap<String,Object> result) {
                        // A message in the result map is shown only when present; it is cast to
                        // String.
                        String message = (String) result.get("message");
                        if (message != null) {
                            view.showErrorMsg(message);
                        }
                    }
                }));
    }


    @Override
    public void rewardStatus(long postId, boolean isRewarded) {
        // No request is made for a non-positive id or for a post already known to be rewarded.
        if (postId <= 0 || isRewarded) {
            return;
        }
        addDisposable(ApiClient.contentApi().getPostRewardStatus(postId).compose(RxTransformers.<PostInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<PostInfo>(null) {
            @Override
            public void onNext(PostInfo postInfo) {
                // The status check passes amount 0; a real amount comes only from the RewardBean
                // event in registerEvent.
                view.setRewardStatus(postInfo.isRewarded(), 0);
            }
        }));
    }

    @Override
    public void rewardPost(long postId) {

    }

    /**
     * 加入收藏
     */
    public final void collectPostRequest(long userId, long postId) {
        // Optimistic: the view shows the collected state before the request is sent, and a failed
        // request restores it.
        view.onCollectPostSuccess(true);
        // The empty onNext keeps the collected state that was shown before the request.
        addDisposable(ApiClient.actionApi().collect(postId).compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class)).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
            }

            @Override
            public void onError(Throwable e) {
                // The state is restored before base error handling runs.
                view.onCollectPostSuccess(false);
                super.onError(e);
            }
        }));
    }

    /**
     * 删除收藏
     */
    public final void uncollectPost(long id) {
        // Optimistic: uncollected is shown first, and a failure restores collected.
        view.onCollectPostSuccess(false);
        addDisposable(ApiClient.actionApi().unCollect(id).compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class)).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
            }

            @Override
            public void onError(Throwable e) {
                view.onCollectPostSuccess(true);
                super.onError(e);
            }
        }));
    }


    /**
     * 代表喜欢
     */
    public final void likePostRequest(final long postId) {
        // Optimistic: the view shows the liked state before the request is sent, and a failed
        // request restores it.
        view.onLikePostSuccess(true);
        addDisposable(ApiClient.actionApi().like(postId).compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class)).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
            }

            @Override
            public void onError(Throwable e) {
                view.onLikePostSuccess(false);
                super.onError(e);
            }
        }));
    }

    public final void unlikePost(long postId) {
        // Same optimistic pattern as likePostRequest, but the observer is built with null instead
        // of the view.
        view.onLikePostSuccess(false);
        addDisposable(ApiClient.actionApi().unLike(postId).compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class)).subscribeWith(new ErrorHandlingObserver<PostInfo>(null) {
            @Override
            public void onNext(PostInfo postInfo) {
            }

            @Override
            public void onError(Throwable e) {
                view.onLikePostSuccess(true);
                super.onError(e);
            }
        }));
    }

    /**
     * 关注用户
     *
     * @param userId                   被关注的用户id
     * @param isCommonConcernOperation 是否是正常的关注操作
     */
    public final void followUserRequest(final long userId, final boolean isCommonConcernOperation) {
        // Not optimistic: the follow state changes only after the server succeeds, and is then set
        // to the passed flag.
        addDisposable(ApiClient.actionApi().followUser(userId).compose(RxTransformers.<UserBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
            @Override
            public void onNext(UserBean user) {
                view.setFollowState(isCommonConcernOperation);
            }
        }));
    }

    /**
     * 取消关注用户
     *
     * @param userId                   被关注的用户id
     * @param isCommonConcernOperation 是否是正常的关注操作
     */
    public final void unfollowUser(long userId, final boolean isCommonConcernOperation) {
        // The follow state is applied before the request, then set again when the server replies;
        // the event is posted on success, and a failed request restores the state.
        view.setFollowState(isCommonConcernOperation);
        addDisposable(ApiClient.actionApi().unFollow(userId).compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class)).subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
            @Override
            public void onNext(UserBean user) {
                // Broadcasts cancel_concern_success on the default EventBus before the view state
                // is set again.
                EventBus.getDefault().post(EventType.cancel_concern_success);
                view.setFollowState(isCommonConcernOperation);
                view.showErrorMsg("取消关注成功");
            }

            @Override
            public void onError(Throwable e) {
                view.setFollowState(!isCommonConcernOperation);
                super.onError(e);
            }
        }));
    }

    /**
     * 喜欢评论
     */
    public final void likeCommentRequest(final int commentPosition, long postId, final CommentExt comment) {
        addDisposable(ApiClient.actionApi().likeComment(postId, comment.getCommentId()).compose(RxTransformers.<PostInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
            }

            @Override
            public void onError(Throwable e) {
                // Reverts the optimistic like: a count raised from 5 to 6 returns to 5 and the
                // flag clears.
                updateCommentLikeState(commentPosition, comment, false, comment.getLikeCount() - 1);
                super.onError(e);
            }
        }));
    }

    /**
     * 取消喜欢评论
     */
    public final void unlikeCommentRequest(final int commentPosition, long postId, final CommentExt comment) {
        addDisposable(ApiClient.actionApi().unLikeComment(postId, comment.getCommentId()).compose(RxTransformers.<PostInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
            }

            @Override
            public void onError(Throwable e) {
                // Reverts the optimistic unlike by restoring the flag and adding the count back.
                updateCommentLikeState(commentPosition, comment, true, comment.getLikeCount() + 1);
                super.onError(e);
            }
        }));
    }

    /**
     * 更新评论的喜欢状态
     */
    public final void updateCommentLikeState(final int commentPosition, CommentExt comment, boolean isLike, int likeCount) {
        // Changes the adapter's own CommentExt object in place, so the adapter data and this
        // comment stay the same instance.
        comment.setLiked(isLike);
        comment.setLikeCount(likeCount);
        // Notifies row commentPosition + 1, one past the index that likeComment passes to getItem.
        view.getAdapter().notifyItemChanged(commentPosition + 1);
    }

    @Override
    public String validateText(String replyContent, ByteBuffer image) {
        // Rejects only when the text is null or blank and there is no image; blank text with an
        // image passes this check.
        if ((replyContent == null || replyContent.trim().length() == 0) && image == null) {
            view.showErrorMsg(R.string.prompt_replay_content_null);
            return null;
        }
        // The 2000-character limit applies to the untrimmed text.
        if (replyContent.length() > 2000) {
            view.showErrorMsg(R.string.prompt_replay_length_limit);
            return null;
        }
        if (!isTextAllowed(replyContent)) {
            view.showErrorMsg(R.string.content_contains_prohibited_words);
            return null;
        }
        // Returns the original text, untrimmed; null means a message was already shown.
        return replyContent;
    }

    public boolean isTextAllowed(String text) {
        // The prohibited words come from a string array resource; a null array allows all text.
        String[] wordList = AldatorApplication.appContext.getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (wordList == null) {
            return true;
        }
        for (int i = 0; i < wordList.length; i++) {
            // Plain case-sensitive substring match: the word "ab" also blocks "cabin".
            if (text.contains(wordList[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * trackFollowAction and trackFollowUser send the same event with the same keys; only the key
     * order differs.
     */
    public final void trackFollowAction(long userId, String op_action, String follow_target, String source) {
        //关注动作
        Analytics.track("FollowClick",
                "source", source,
                "target_id_follow", userId,
                "followed_id", "user_" + userId,
                "op_action", op_action,
                "follow_target", follow_target
        );
    }

    public final void trackFollowUser(long user_id, String op_action, String follow_target, String source) {
        Analytics.track("FollowClick",
                "source", source,
                "followed_id", "user_" + user_id,
                "target_id_follow", user_id,
                "op_action", op_action,
                "follow_target", follow_target
        );
    }

    public final void trackPostLike(PostInfo postInfo, boolean isLike) {
        //点赞动作
        try {
            // A null post, author or other value throws inside the call and is caught and printed.
            Analytics.track("PostAction",
                    "group_id", String.valueOf(postInfo.getGroupId()),
                    "group_name", postInfo.getGroupName(),
                    "topic_id", postInfo.getTopic() != null ? String.valueOf(postInfo.getTopic().getTopicId()) : null,
                    "topic_name", postInfo.getTopic() != null ? postInfo.getTopic().getName() : null,
                    "title_post", postInfo.getTitle(),
                    "author_id", postInfo.getAuthor().getUserId(),
                    "author", postInfo.getAuthor().getName(),
                    "is_featured", postInfo.isFeatured(),
                    "op_action", isLike ? "点赞" : "取消点赞",
                    "op_page_name", "帖子详情页"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void trackPostCollect(PostInfo postInfo, boolean isCollect) {
        //收藏动作
        try {
            // Same guarded event as trackPostLike, but the op_action is the collect or uncollect
            // label.
            Analytics.track("PostAction",
                    "group_id", String.valueOf(postInfo.getGroupId()),
                    "group_name", postInfo.getGroupName(),
                    "topic_id", postInfo.getTopic() != null ? String.valueOf(postInfo.getTopic().getTopicId()) : null,
                    "topic_name", postInfo.getTopic() != null ? postInfo.getTopic().getName() : null,
                    "title_post", postInfo.getTitle(),
                    "author_id", postInfo.getAuthor().getUserId(),
                    "author", postInfo.getAuthor().getName(),
                    "is_featured", postInfo.isFeatured(),
                    "op_action", isCollect ? "收藏" : "取消收藏",
                    "op_page_name", "帖子详情页"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void trackPostView(PostInfo postInfo, String currentPage) {
        //帖子访问
        try {
            Analytics.track("PostView",
                    "post_type", postInfo.getType() == 1 ? "帖子" : "问答",
                    "source", currentPage,
                    "post_id", String.valueOf(postInfo.getPostId()),
                    "is_evaluate", AldatorApplication.getSharedPreferencesBoolean("post_detail_has_insurance"),
                    "group_name", postInfo.getGroupName(),
                    "group_id", String.valueOf(postInfo.getGroupId()),
                    "topic_name", postInfo.getTopic() != null ? postInfo.getTopic().getName() : null,
                    "topic_id", postInfo.getTopic() != null ? String.valueOf(postInfo.getTopic().getTopicId()) : null,
                    "title_post", postInfo.getTitle(),
                    "author_id", postInfo.getAuthor().getUserId(),
                    "author", postInfo.getAuthor().getName(),
                    "labels", postInfo.getLabels(),
                    "is_featured", postInfo.isFeatured()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hide(long id) {
        Map<String, Object> infos = new HashMap<>();
        infos.put("post_id", id);
        infos.put("action", "hide");
        // Hides the post through the drataren operation with action "hide".
        addDisposable(ApiClient.contentApi().dratarenOperate(infos).compose(RxTransformers.<DratarenBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
            @Override
            public void onNext(DratarenBean dratarenBean) {
                view.showErrorMsg("雪藏成功");
            }
        }));
    }

    @Override
    public SpannableString getSpannableString(CharSequence keyword, int width, int height, int offset) {
        // Width and height are given in dp and converted to pixels for the image bounds; the
        // keyword is padded with four spaces before the image span is built.
        int width1 = DisplayUtils.dpToPx(AldatorApplication.appContext, width);
        int height1 = DisplayUtils.dpToPx(AldatorApplication.appContext, height);
        Rect rect = new Rect(0, 0, width1, height1);
        return ImageSpanUtil.buildImageText(AldatorApplication.appContext, keyword + "    ", rect, false, offset);
    }

    @Override
    public List<CommentExt> dataDeduplication(List<CommentExt> commentExts) {
        // LinkedHashSet keeps the first occurrence of each comment in its original order, with
        // duplicates decided by CommentExt's equals and hashCode.
        Set<CommentExt> set = new LinkedHashSet<>();
        List<CommentExt> exts = new ArrayList<>();
        set.addAll(commentExts);
        exts.addAll(set);
        return exts;
    }

    @Override
    public void registerEvent() {
        /**
         * 打赏成功通知
         */
        subscribeEvent(RewardBean.class, new Consumer<RewardBean>() {
            @Override
            public void accept(RewardBean rewardBean) throws Exception {
                //打赏成功
                view.setRewardStatus(true, rewardBean.getAmount());
                Logger.d("打赏成功");
            }
        });

        subscribeEvent(VisiableType.class, new Consumer<VisiableType>() {
            @Override
            public void accept(VisiableType type) throws Exception {
                // The count is formatted with %d; a count of 3 gives 提到了3款产品.
                view.showProductsView(type.isVisiable, String.format("提到了%d款产品", type.count));
            }
        });

    }

}
