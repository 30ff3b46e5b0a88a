/*
 * Presenter for a post detail screen: it loads the post, its hot and regular comments and the
 * viewer's permissions, and turns user actions (like, collect, follow, report, reply, moderation)
 * into remote API calls whose results are pushed back to the view. Every request is an RxJava
 * Flowable that is composed with an RxTransformers helper, subscribed with an
 * ErrorHandlingSubscriber and registered through addSubscribe. Some state is shared between calls.
 * The post stored by loadPostData feeds the like and collect trackers. The hot comments and their
 * count stored by loadAllCommentData shape later pages from loadPostComments. commentCount is
 * overwritten by the comment loads and incremented by replies. A reply runs validateText, then
 * replyPost or replyComment, an optional image upload, the send call, and finally addReplyComment.
 */
package com.aldator.talicaiclient.presenter.main;

import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.orhanobut.logger.Logger;
import app.core.analytics.Analytics;
import com.aldator.domain.EventType;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.ShareContentType;
import app.dao.session.CommentExt;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.MiniProgramBean;
import com.aldator.network.MediaTypes;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.RewardBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.model.network.api.TopicApiService;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.DisplayUtils;
import com.aldator.utils.ImageSpanUtils;
import com.aldator.utils.RouteNavigator;
import com.aldator.utils.TextHelper2;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Implements the detail contract on top of BasePresenterImpl, which supplies the view and
 * remoteDataSource fields used throughout; none of the network handlers here checks whether the
 * view is still attached before calling it.
 */
public class PostDetailPresenter extends BasePresenterImpl<PostDetailContract.View>
        implements PostDetailContract.Presenter<PostDetailContract.View> {
    /**
     * Image loader options, built lazily by getOptions on first use and reused after that.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Size of the most recent regular comment page from a load, plus one for each successful
     * reply; hot comments are never counted here.
     */
    protected int commentCount;
    /**
     * Hot comments from the last loadAllCommentData, already flagged as hot; loadPostComments
     * prepends them to every page while this is non-null.
     */
    private List<CommentInfo> hotComments;
    /**
     * Number of hot comments last loaded; it is subtracted from the requested size in
     * loadPostComments and stays 0 until loadAllCommentData has received a hot list.
     */
    private int hotCommentCount;
    /**
     * Share link from loadSharePic; it stays null until a response arrives with sharing enabled.
     */
    private String shareUrl;


    /**
     * Post from the last successful loadPostData; the like and collect trackers read it, so
     * tracking before that load completes dereferences null inside their try blocks.
     */
    private PostInfo postInfo;

    /**
     * Empty constructor for dependency injection; all state starts at defaults and is filled by
     * the load methods.
     */
    @Inject
    public PostDetailPresenter() {
    }

    @Override
    public void rewardPost(long postId) {
    }

    @Override
    public void registerEvent() {
        // Listens on the Rx bus for RewardBean events; any such event marks the post as rewarded
        // in the view, and the bean's contents are never read.
        addRxBusSubscribe(RewardBean.class, new Consumer<RewardBean>() {
            @Override
            public void accept(RewardBean o) throws Exception {
                handleResult(o);
            }

            public void handleResult(RewardBean rewardBean) throws Exception {

                view.setRewardStatus(true);
                Logger.d("打赏成功");
            }
        });
    }

    @Override
    public void rewardStatus(long postId, boolean isRewarded) {
        // Skips the request for a non-positive id, or when the caller already knows the post is
        // rewarded, so only the unrewarded case is ever checked remotely.
        if (postId <= 0||isRewarded) return;
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        addSubscribe(topicApiService.getPostRewardStatus(postId)
                .compose(RxTransformers.<PostInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(null) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
                        view.setRewardStatus(postInfo.isRewarded());
                    }
                }));
    }

    /**
     * Returns null until loadSharePic has received a response with sharing enabled.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public void loadSharePic(long groupId) {
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        addSubscribe(topicApiService.getPostSharePic(groupId)
                .compose(RxTransformers.<MiniProgramBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<MiniProgramBean>(null) {
                    @Override
                    public void onNext(MiniProgramBean bean) {
                        handleResult(bean);
                    }

                    public void handleResult(MiniProgramBean bean) {
                        // A response with sharing disabled leaves the previous shareUrl untouched
                        // rather than clearing it.
                        if (bean.isIs_share()) {
                            shareUrl = bean.getUrl();
                        }
                    }
                }));
    }


    /**
     * Fetches the post, strips empty markup from its HTML body, stores it in postInfo, hands it to
     * the view wrapped in PostInfoExt and records a PostView analytics event tagged with the from
     * source.
     */
    @Override
    public void loadPostData(final long postId, final String from) {
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        addSubscribe(topicApiService.getPostData(postId)
                .compose(RxTransformers.<PostInfo>applySchedulersAndUnwrapResponse())
                .map(new Function<PostInfo, PostInfo>() {
                    @Override
                    public PostInfo apply(PostInfo postInfo) throws Exception {
                        return cleanContent(postInfo);
                    }

                    public PostInfo cleanContent(PostInfo postInfo) throws Exception {
                        //清理内容中空行html代码
                        String postInfoContent = postInfo.getContent();
                        if (!TextUtils.isEmpty(postInfoContent)) {
                            // Removes every run of paragraphs whose only contents are span, strong
                            // or br tags; for example "<p><br/></p><p><span></span></p>"
                            // disappears, while "<p>text</p>" is kept because plain text is not in
                            // the alternation. The wrapper tags are stripped afterwards, and empty
                            // or null content skips all cleaning.
                            postInfoContent = postInfoContent.replaceAll("(<p>(<span>|<strong>|<br/>|</strong>|<br/>|</strong>|</span>)*</p>)+", "");
                            //去除所有的<html><body>
                            postInfoContent = postInfoContent.replaceAll("<html><body>", "");
                            //去除所有的</body></html>
                            postInfoContent = postInfoContent.replaceAll("</body></html>", "");
                            postInfo.setContent(postInfoContent);
                        }
                        return postInfo;
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
                        // Storing the post here is what later lets likePost and collectPost fill
                        // their analytics events.
                        PostDetailPresenter.this.postInfo = postInfo;
                        view.setPostData(new PostInfoExt(postInfo));
                        trackPostView(postInfo, from);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Error code 1003 is not shown as an error; the view instead gets a
                        // placeholder post carrying only the id and the DELETED status. Every
                        // other API error shows the server message.
                        if (1003 == e.getError_code()) {
                            PostInfoExt postInfo = new PostInfoExt();
                            postInfo.setPostId(postId);
                            postInfo.setStatus(PostStatus.DELETED.getValue());
                            view.setPostData(postInfo);
                        } else {
                            view.showErrorMsg(e.getMessage());
                        }
                    }

                }));
    }

    /**
     * Loads one page of regular comments filtered by authorUserId and ordered by reverse (1 means
     * reversed), then prepends the cached hot comments before passing the list to the view.
     */
    @Override
    public void loadPostComments(long postId, long authorUserId, final int reverse, int size, final boolean isRefresh) {
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        // The requested size is reduced by the hot comment count so that hot and regular comments
        // share the size; for example size 20 with 3 hot comments passes 17 to createPageParams.
        final Map<String, Object> options = createPageParams(size - hotCommentCount);
        options.put("userId", authorUserId);
        options.put("reverse", reverse);
        addSubscribe(topicApiService.getPostComments(postId, options)
                .compose(RxTransformers.<CommentInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CommentInfo>(null) {
                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        handleResult(commentInfo);
                    }

                    public void handleResult(CommentInfo commentInfo) {
                        boolean isReverse = reverse == 1;
                        List<CommentInfo> commentInfos = commentInfo.getComments();
                        if (commentInfos != null) {
                            // Overwrites commentCount with this page's size; it is not accumulated
                            // across pages, and it is taken before hot comments are added.
                            commentCount = commentInfos.size();
                            if (hotComments != null) {
                                // Inserting at index 0 modifies the list returned by the server in
                                // place, so hot comments lead the page; this happens on every call
                                // while hotComments is set, whether or not isRefresh is true.
                                commentInfos.addAll(0, hotComments);//添加到列表头部
                            }
                            List<CommentExt> commentInfoList = CommentExt.fromCommentInfos(commentInfos);
                            view.setCommentData(commentInfoList, isRefresh, isReverse);
                        }
                    }
                }));
    }

    @Override
    public void loadHotCommentData(long postId) {
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        addSubscribe(topicApiService.getPostHotComments(postId)
                .compose(RxTransformers.<List<CommentInfo>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<CommentInfo>>(null) {
                    @Override
                    public void onNext(List<CommentInfo> commentInfos) {
                        handleResult(commentInfos);
                    }

                    public void handleResult(List<CommentInfo> commentInfos) {
                        if (commentInfos != null) {
                            CommentExt.fromCommentInfos(commentInfos);
                        }
                    }
                }));
    }


    /**
     * Loads hot comments and the first page of all comments in parallel and combines them, hot
     * first, into one refreshed list; this is also the only place that sets hotComments and
     * hotCommentCount.
     */
    @Override
    public void loadAllCommentData(long postId) {
        final Map<String, Object> options = createPageParams(0);
        options.put("userId", 0);
        options.put("reverse", 0);
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        Flowable<List<CommentInfo>> observable1 = topicApiService.getPostHotComments(postId)
                .compose(RxTransformers.<List<CommentInfo>>applyWithDefaultInstance(CommentInfo.class));
        Flowable<CommentInfo> observable2 = topicApiService.getPostComments(postId, options)
                .compose(RxTransformers.<CommentInfo>applySchedulersAndUnwrapResponse());
        // zip pairs the first emission of each source into one combined list, so the view receives
        // nothing until both requests have answered, and an error from either source ends the
        // combined stream.
        Flowable<List<CommentInfo>> observable3 = Flowable.zip(observable1, observable2, new BiFunction<List<CommentInfo>, CommentInfo, List<CommentInfo>>() {
            @Override
            public List<CommentInfo> apply(List<CommentInfo> commentInfos, CommentInfo commentInfo) throws Exception {
                return combine(commentInfos, commentInfo);
            }

            // Builds a new list rather than changing either input; for example 3 hot comments and
            // 17 regular ones give 20 entries with the hot ones at indexes 0 to 2.
            public List<CommentInfo> combine(List<CommentInfo> hotCommentInfos, CommentInfo commentInfo) throws Exception {
                List<CommentInfo> commentInfos = new ArrayList<>();
                if (hotCommentInfos != null) {//有热评
                    //热评数据
                    for (CommentInfo hotCommentInfo : hotCommentInfos) {
                        // The hot flag is set on the same objects that are cached in hotComments,
                        // so those cached copies stay flagged when loadPostComments prepends them
                        // later.
                        hotCommentInfo.setHot(true);//设置是热门评论
                        commentInfos.add(hotCommentInfo);
                    }
                    hotComments = hotCommentInfos;
                    // Records the count for loadPostComments' size arithmetic and reports it to
                    // the view from inside the zip function.
                    hotCommentCount = hotCommentInfos.size();
                    view.setHotCommentCount(hotCommentCount);
                }
                if (commentInfo.getComments() != null) {
                    // Counts only the regular comments, so the example above leaves commentCount
                    // at 17 and hotCommentCount at 3.
                    commentCount = commentInfo.getComments().size();
                    //其它评论数据
                    commentInfos.addAll(commentInfo.getComments());
                }
                return commentInfos;
            }
        });
        addSubscribe(observable3.subscribeWith(new ErrorHandlingSubscriber<List<CommentInfo>>(view) {
            @Override
            public void onNext(List<CommentInfo> commentInfo) {
                handleResult(commentInfo);
            }

            public void handleResult(List<CommentInfo> commentInfo) {
                List<CommentExt> commentInfoList = CommentExt.fromCommentInfos(commentInfo);
                // Always delivered as a refresh in normal order, whatever reverse setting later
                // pages use.
                view.setCommentData(commentInfoList, true, false);
            }
        }));
    }

    //帖子举报
    @Override
    public void reportAction(ReportType reportType, long postId, long productId) {
        // The report body always carries product_id and the report type; post_id is added only for
        // a positive id, so a call with 0 reports the product alone.
        Map<String, Object> options = new ArrayMap<>();
        options.put("product_id", productId);
        options.put("type", reportType.getValue());
        if (postId > 0) {
            //帖子id
            options.put("post_id", postId);
        }
        addSubscribe(remoteDataSource.getUserApiService().report(options)
                .compose(RxTransformers.<UserBean>applyWithDefaultInstance(UserBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        handleResult(userBean);
                    }

                    public void handleResult(UserBean userBean) {
                        view.showErrorMsg("举报成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorMsg("举报失败");
                    }
                }));
    }

    @Override
    public void reportAction(ReportType reportType, long productId) {
        // Passing 0 as the post id means the post_id key is left out of the request body.
        reportAction(reportType, 0, productId);
    }

    @Override
    public void deletePost(long postId) {
        // On success it shows a confirmation and closes the page; the onError override shows a
        // fixed failure message instead.
        addSubscribe(remoteDataSource.getUserApiService().deletePost(postId)
                .compose(RxTransformers.<PostInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
                        view.showErrorMsg("删除成功");
                        //关闭当前页面
                        view.finishPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorMsg("删除失败");
                    }
                }));
    }

    @Override
    public void collectPost(long groupId, long postId, boolean collect) {
        // Logged-out users are sent to login, and then neither a request nor an analytics event is
        // made.
        if (!TLCApp.isLogin()) {
            AppRouter.openLogin();
            return;
        }
        // collect is the current state, so true sends an uncollect and false a collect; the
        // tracker receives the negation, which is the new state.
        if (collect) {
            requestUnCollect(postId);
        } else {
            requestCollect(groupId, postId);
        }
        trackPostCollect(postInfo, !collect);
    }

    private void requestCollect(long groupId, long postId) {
        // The view is switched to collected before the request is sent, and the response handler
        // does nothing with the result.
        view.onCollectPostSuccess(true);
        addSubscribe(remoteDataSource.getUserApiService().collect(postId)
                .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
                    }
                }));
    }

    private void requestUnCollect(final long postId) {
        // As with collecting, the view is updated before the request and the response is ignored.
        view.onCollectPostSuccess(false);
        addSubscribe(remoteDataSource.getUserApiService().unCollect(postId)
                .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
                    }
                }));
    }

    /**
     * 点赞/取消点赞帖子
     */
    @Override
    public void likePost(long postId, boolean like) {
        // Login gate identical to collectPost: without login the user is routed to login and
        // nothing else happens.
        if (!TLCApp.isLogin()) {
            AppRouter.openLogin();
            return;
        }
        // like is the current state: true sends an unlike; trackPostAction then gets false, which
        // records the action as 取消点赞.
        if (like) {
            requestUnLike(postId);
        } else {
            //点赞
            requestLike(postId);
        }

        trackPostAction(postInfo, !like);
    }

    private void requestLike(long postId) {
        // Optimistic update: the view shows the post as liked before the server answers, and the
        // empty handler never changes it back.
        view.onLikePostSuccess(true);
        addSubscribe(remoteDataSource.getUserApiService().like(postId)
                .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
                    }
                }));
    }

    private void requestUnLike(long postId) {
        view.onLikePostSuccess(false);
        addSubscribe(remoteDataSource.getUserApiService().unLike(postId)
                .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(null) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
                    }
                }));
    }


    @Override
    public void likeComment(final long postId, final int position) {
        if (!TLCApp.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // Reads the comment from the adapter at position, flips its liked flag and count locally,
        // then sends the matching request; for example a liked comment with 5 likes becomes
        // unliked with 4 before the unlike request goes out.
        CommentExt comment = (CommentExt) view.getAdapter().getItem(position);
        //跟随点击状态
        if (comment.isLiked()) {
            //喜欢过，则取消喜欢
            updateCommentLikeState(position, comment, false, comment.getLikeCount() - 1);
            requestUnLikeComment(position, postId, comment);
        } else {
            //没喜欢过，则喜欢
            updateCommentLikeState(position, comment, true, comment.getLikeCount() + 1);
            requestLikeComment(position, postId, comment);
        }
    }


    /**
     * Changes the comment object held by the adapter in place, so no list copy is needed for the
     * row to show the new values.
     */
    private void updateCommentLikeState(int position, CommentExt comment, boolean isLiked, int likeCount) {
        comment.setLiked(isLiked);
        comment.setLikeCount(likeCount);
        // The adapter row notified is position + 1, one past the index used with getItem in
        // likeComment.
        view.getAdapter().notifyItemChanged(position + 1);
    }

    private void requestLikeComment(final int position, final long postId, CommentExt comment) {
        // The response is not used; the local like state set beforehand is left as it is whatever
        // the server returns.
        addSubscribe(remoteDataSource.getUserApiService().likeComment(postId, comment.getCommentId())
                .compose(RxTransformers.<PostInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
                    }
                }));
    }

    private void requestUnLikeComment(final int position, final long postId, final CommentExt comment) {
        addSubscribe(remoteDataSource.getUserApiService().unLikeComment(postId, comment.getCommentId())
                .compose(RxTransformers.<PostInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
                    }
                }));
    }


    @Override
    public void deleteComment(long groupId, long commentId) {
        // On success the view gets the server's CommentInfo so it can remove the comment itself;
        // the onError override shows a fixed failure message.
        addSubscribe(remoteDataSource.getUserApiService().deleteComment(groupId, commentId)
                .compose(RxTransformers.<CommentInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CommentInfo>(view) {
                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        handleResult(commentInfo);
                    }

                    public void handleResult(CommentInfo commentInfo) {
                        view.showErrorMsg("删除成功");
                        view.onDeleteCommentSuccess(commentInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorMsg("删除失败");
                    }
                }));
    }

    @Override
    public void sticky(long postId) {
        // The sticky flag in the view changes only after the server confirms, unlike the
        // optimistic like and collect updates.
        addSubscribe(remoteDataSource.getUserApiService().stickyPost(postId)
                .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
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
    public void unSticky(long postId) {
        addSubscribe(remoteDataSource.getUserApiService().unStickyPost(postId)
                .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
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
        // Like sticky, the featured flag is set only on success; an API error here shows the
        // server's own message instead of a fixed text.
        addSubscribe(remoteDataSource.getUserApiService().featuredPost(postId)
                .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
                        view.setFeaturedState(true);
                        view.showErrorMsg("加精成功");
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                    }
                }));
    }

    @Override
    public void unFeatured(long postId) {
        addSubscribe(remoteDataSource.getUserApiService().unFeaturedPost(postId)
                .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        handleResult(postInfo);
                    }

                    public void handleResult(PostInfo postInfo) {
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
    public void changeFollow(long userId, boolean isFollow, String source) {
        // Unlike likePost and collectPost, isFollow is the desired new state: true follows, false
        // unfollows, and each sends a FollowClick event labelled for the post page.
        if (isFollow) {
            requestFollow(userId, isFollow);
            trackFollowClick(userId, "关注", "用户", "帖子页");
        } else {
            requestUnFollow(userId, isFollow);
            trackFollowClick(userId, "取消关注", "用户", "帖子页");
        }
    }

    /**
     * The follow state in the view is set only after the server confirms.
     */
    private void requestFollow(long userId, final boolean isFollow) {
        addSubscribe(remoteDataSource.getUserApiService().followUser(userId)
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        handleResult(userBean);
                    }

                    public void handleResult(UserBean userBean) {
                        view.setFollowState(isFollow);
                    }
                }));
    }

    private void requestUnFollow(long userId, final boolean isFollow) {
        // The unfollow is broadcast on the EventBus and shown in the view before the request is
        // sent; on success the same state is set again and a confirmation is shown.
        EventBus.getDefault().post(EventType.cancel_concern_success);
        view.setFollowState(isFollow);
        addSubscribe(remoteDataSource.getUserApiService().unFollow(userId)
                .compose(RxTransformers.<UserBean>applyWithDefaultInstance(UserBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        handleResult(userBean);
                    }

                    public void handleResult(UserBean userBean) {
                        view.setFollowState(isFollow);
                        view.showErrorMsg("取消关注成功");
                    }
                }));
    }

    @Override
    public void getPermission(long groupId) {
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        // Asks the server whether the current user administers the group and passes the is_admin
        // flag to the view.
        addSubscribe(topicApiService.getPermission(groupId)
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(null) {
                    @Override
                    public void onNext(UserBean userBean) {
                        handleResult(userBean);
                    }

                    public void handleResult(UserBean userBean) {
                        view.setAdmin(userBean.isIs_admin());
                    }
                }));
    }

    @Override
    public void checkFollowedUser(long userId) {
        // A non-positive user id returns without a request, so the follow state in the view stays
        // as it was.
        if (userId <= 0) {
            return;
        }
        addSubscribe(remoteDataSource.getUserApiService().isFollow(userId)
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(null) {
                    @Override
                    public void onNext(UserBean userBean) {
                        handleResult(userBean);
                    }

                    public void handleResult(UserBean userBean) {
                        view.setFollowState(userBean.getIs_following());
                    }
                }));
    }

    @Override
    public void shareContentSuccess(ShareContentType shareContentType, long targetId) {
        // Reports a completed share with its content type and target id; the body starts from
        // createPageParams(-1) like the reply calls.
        Map<String, Object> options = createPageParams(-1);
        options.put("type", shareContentType.getValue());
        options.put("product_id", targetId);
        addSubscribe(remoteDataSource.getUserApiService().pointsShare(options)
                .compose(RxTransformers.<HashMap<String, Object>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<HashMap<String, Object>>(view) {
                    @Override
                    public void onNext(HashMap<String, Object> data) {
                        handleResult(data);
                    }

                    public void handleResult(HashMap<String, Object> data) {
                        // Shows the server's message only if the response map contains one; the
                        // value is cast to String.
                        Object obj = data.get("message");
                        if (obj != null) {
                            view.showErrorMsg((String) obj);
                        }
                    }
                }));
    }

    /**
     * Shows loading and disables the chat bar, then either sends the text reply directly or first
     * uploads the image and appends its HTML to the content.
     */
    @Override
    public void replyComment(final long postId, final long commentId, final String content, final ByteBuffer imageUri) {
        view.showLoading();
        view.changeChatBarState(false);
        // Without an image no upload is made and the content is sent as it is.
        if (imageUri == null) {
            //回复
            sendReplyComment(postId, commentId, content, null);
            return;
        }
        // ByteBuffer.array() returns the whole backing array, ignoring position and limit, and
        // throws for buffers that have no accessible array, so callers must pass an array-backed
        // buffer holding exactly the image bytes.
        RequestBody mFile = RequestBody.create(MediaTypes.IMAGE, imageUri.array());
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        addSubscribe(topicApiService.upload(mFile)
                .compose(RxTransformers.<PhotoInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PhotoInfo>(view) {
                    @Override
                    public void onNext(PhotoInfo photoInfo) {
                        handleResult(photoInfo);
                    }

                    public void handleResult(PhotoInfo photoInfo) {
                        // The uploaded image's URL is turned into HTML and appended after the
                        // text, so the image follows the text in the reply body.
                        String url = TextHelper2.buildImageHtml(photoInfo.getUrl());
                        //回复
                        sendReplyComment(postId, commentId, content + url, imageUri);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the base error handling the chat bar is enabled again so the user
                        // can retry.
                        super.onError(t);
                        view.changeChatBarState(true);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Error code 111001 opens the bind phone number dialog instead of the
                        // default handling; every other API error falls through to the base
                        // handler.
                        if (e.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(e);
                        }
                    }
                }));
    }

    /**
     * Sends the final reply body under the content key; on success addReplyComment adds the
     * returned comment as a comment reply (isPostReply false).
     */
    public void sendReplyComment(final long postId, final long commentId, final String content, final ByteBuffer imageUri) {
        Map<String, Object> options = createPageParams(-1);
        options.put("content", content);
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        addSubscribe(topicApiService.replyComment(postId, commentId, options)
                .compose(RxTransformers.<CommentInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CommentInfo>(view) {
                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        handleResult(commentInfo);
                    }

                    public void handleResult(CommentInfo commentInfo) {
                        addReplyComment(commentInfo, false, postId, imageUri);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.changeChatBarState(true);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(e);
                        }
                    }
                }));
    }

    /**
     * Same flow as replyComment, but the reply is addressed to the post itself rather than to a
     * comment.
     */
    @Override
    public void replyPost(final long postId, final String content, final ByteBuffer imageUri) {
        view.showLoading();
        view.changeChatBarState(false);
        if (imageUri == null) {
            //回复
            sendReplyPost(postId, content, null);
            return;
        }
        RequestBody mFile = RequestBody.create(MediaTypes.IMAGE, imageUri.array());
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        addSubscribe(topicApiService.upload(mFile)
                .compose(RxTransformers.<PhotoInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PhotoInfo>(view) {
                    @Override
                    public void onNext(PhotoInfo photoInfo) {
                        handleResult(photoInfo);
                    }

                    public void handleResult(PhotoInfo photoInfo) {
                        String url = TextHelper2.buildImageHtml(photoInfo.getUrl());
                        //回复
                        sendReplyPost(postId, content + url, imageUri);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.changeChatBarState(true);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(e);
                        }
                    }
                }));
    }

    /**
     * Sends a reply to the post; on success addReplyComment receives isPostReply true, and errors
     * are handled exactly as in sendReplyComment.
     */
    public void sendReplyPost(final long postId, final String content, final ByteBuffer imageUri) {
        Map<String, Object> options = createPageParams(-1);
        options.put("content", content);
        TopicApiService topicApiService = remoteDataSource.getTopicApiService();
        addSubscribe(topicApiService.replyPost(postId, options)
                .compose(RxTransformers.<CommentInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CommentInfo>(view) {
                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        handleResult(commentInfo);
                    }

                    public void handleResult(CommentInfo commentInfo) {
                        addReplyComment(commentInfo, true, postId, imageUri);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.changeChatBarState(true);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(e);
                        }
                    }
                }));
    }

    //验证回复格式
    @Override
    public String validateText(String content, ByteBuffer imagePath) {
        // The checks run in order and the first failure shows its message and returns null: an
        // empty or whitespace-only text with no image is rejected, then length, then prohibited
        // words.
        if ((content == null || content.trim().length() == 0) && imagePath == null) {
            view.showErrorMsg(R.string.prompt_replay_content_null);
            return null;
        }
        // The limit counts UTF-16 chars of the untrimmed text: 2000 is accepted and 2001 rejected.
        if (content.length() > 2000) {
            view.showErrorMsg(R.string.prompt_replay_length_limit);
            return null;
        }

        // On success the original untrimmed content is returned for sending.
        if (!isTextAllowed(content)) {
            view.showErrorMsg(R.string.content_contains_prohibited_words);
            return null;
        }
        return content;
    }

    //验证是否有敏感字符
    public boolean isTextAllowed(String content) {
        // Loads the prohibited word list from resources on every call; a null array means
        // everything is allowed.
        String[] key = TLCApp.appContext.getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (key != null) {
            for (int i = 0; i < key.length; i++) {
                // Plain case-sensitive substring match: a word found anywhere in the text, even
                // inside a longer word, rejects it.
                if (content.contains(key[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    //评论数据去重
    @Override
    public List<CommentExt> dataDeduplication(List<CommentExt> commentInfoExts) {
        // LinkedHashSet keeps the first occurrence of each comment, in its original order.
        // Duplicates are decided by the equals and hashCode of CommentExt.
        Set<CommentExt> set = new LinkedHashSet<>();
        List<CommentExt> commentInfoExtList = new ArrayList<>();
        set.addAll(commentInfoExts);
        commentInfoExtList.addAll(set);
        return commentInfoExtList;
    }

    /**
     * Fills urls in place with the image URL found in each comment's content, in comment order; a
     * URL already in the list, or a comment with no image, adds nothing.
     */
    @Override
    public void parseImage(List<String> urls, List<CommentExt> commentInfoList) {
        String tempUrl;
        for (CommentExt commentInfoExt : commentInfoList) {
            tempUrl = TextHelper2.extractImageUrl(commentInfoExt.getContent());
            // contains scans the whole list, so duplicate checks cost time in proportion to the
            // list length for each comment.
            if (tempUrl != null && !urls.contains(tempUrl)) {
                urls.add(tempUrl);
            }
        }
    }

    /**
     * Returns the regular comment count described on the field, so hot comments are never
     * included.
     */
    @Override
    public int getCommentCount() {
        return commentCount;
    }

    //回复成功，刷新列表
    public void addReplyComment(CommentInfo commentInfo, boolean isPostReply, long postId, ByteBuffer imagePath) {
        // Counts the reply and wraps it in a one-item list; the new comment is appended to the
        // view's own list only while that list holds fewer than 20 items.
        commentCount++;
        List<CommentExt> commentInfoList = new ArrayList<>();
        CommentExt CommentExt = new CommentExt(commentInfo);
        commentInfoList.add(CommentExt);
        // With 20 or more items the list is left alone; in both cases the view is still told of
        // the new comment through onCommentSuccess below.
        if (view.getCommentList().size() < 20) {
            view.getCommentList().add(CommentExt);
            view.getAdapter().setEnableLoadMore(true);
            view.getAdapter().removeAllFooterView();
        }
        //更新前端提示文字，评论数量
        view.changeCommentCount();
        view.changeLoadMoreState(View.INVISIBLE);
        //更新评论页面数据
        view.onCommentSuccess(commentInfoList, false, isPostReply);
        view.showErrorMsg("回复成功");
    }


    @Override
    public SpannableString getSpannableString(CharSequence content, int width, int height, int drawableResId) {
        // Converts the width and height from dp to pixels and uses them as the image bounds,
        // anchored at the origin.
        int iWidth = DisplayUtils.dpToPx(TLCApp.appContext, width);
        int iHeight = DisplayUtils.dpToPx(TLCApp.appContext, height);
        Rect bounds = new Rect(0, 0, iWidth, iHeight);
        // Four spaces are appended to the text before the image span is built from drawableResId.
        return ImageSpanUtils.buildImageText(TLCApp.appContext, content + "    ", bounds, false, drawableResId);
    }

    @Override
    public DisplayImageOptions getOptions() {
        // Built on the first call and cached; the same default drawable covers loading, empty URI
        // and failure.
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.default_image)
                    .showImageForEmptyUri(R.drawable.default_image)
                    .showImageOnFail(R.drawable.default_image)
                    .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                    .build();
        }
        return displayOptions;
    }

    @Override
    public void hide(long postId) {
        // Sends post_id with the action hide to the dratarenOperate endpoint; only success gets
        // its own message, and errors go to the base subscriber.
        Map<String, Object> options = new HashMap<>();
        options.put("post_id", postId);
        options.put("action", "hide");
        TopicApiService service = remoteDataSource.getTopicApiService();
        addSubscribe(service.dratarenOperate(options)
                .compose(RxTransformers.<DratarenBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<DratarenBean>(view) {
                    @Override
                    public void onNext(DratarenBean dratarenBean) {
                        handleResult(dratarenBean);
                    }

                    public void handleResult(DratarenBean dratarenBean) {
                        view.showErrorMsg("雪藏成功");
                    }
                }));
    }

    /**
     * Sends the PostView event; ids are sent as strings, topic fields are null when the post has
     * no topic, and any exception, such as a null author, is caught and printed.
     */
    private void trackPostView(PostInfo postInfoExt, String from) {
        try {
            Analytics.track("PostView",
                    "post_type", "帖子",
                    "source",from,
                    "post_id", String.valueOf(postInfoExt.getPostId()),
                    "is_evaluate", TLCApp.getSharedPreferencesBoolean("post_detail_has_insurance"),
                    "group_name",postInfoExt.getGroupName(),
                    "group_id",String.valueOf(postInfoExt.getGroupId()),
                    "topic_name",postInfoExt.getTopic() != null ? postInfoExt.getTopic().getName() : null,
                    "topic_id",postInfoExt.getTopic() != null ? String.valueOf(postInfoExt.getTopic().getTopicId()) : null,
                    "title_post",postInfoExt.getTitle(),
                    "author_id",postInfoExt.getAuthor().getUserId(),
                    "author",postInfoExt.getAuthor().getName(),
                    "is_featured",postInfoExt.isFeatured());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     *
     * @param isFirst 是否直接回复，是：true；否：false
     */
    @Override
    public void track(List<CommentExt> commentInfoList, PostInfoExt postInfo, boolean isFirst) {
        try {
            // Only the first comment of the list is reported; an empty list throws inside the try
            // and the event is skipped.
            CommentExt commentInfo = commentInfoList.get(0);
            Analytics.track("PostComment",
                    "group_id", String.valueOf(postInfo.getGroupId()),
                    "group_name", postInfo.getGroupName(),
                    "topic_id", postInfo.getTopic() != null ? String.valueOf(postInfo.getTopic().getTopicId()) : null,
                    "topic_name", postInfo.getTopic() != null ? postInfo.getTopic().getName() : null,
                    "title_post", postInfo.getTitle(),
                    "comment_id", commentInfo.getCommentId(),
                    "author_id", commentInfo.getAuthor().getUserId(),
                    "author", commentInfo.getAuthor().getName(),
                    "is_featured", postInfo.getIsFeatured(),
                    "type_comment", isFirst ? "直接回复" : "回复评论");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports under the PostAction event name, telling apart like and unlike through op_action; it
     * reads the postInfo field stored by loadPostData.
     */
    private void trackPostAction(PostInfo postInfo, boolean isLike) {
        try {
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
                    "op_page_name", "帖子详情页");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same PostAction event as likes, telling them apart only by the 收藏 or 取消收藏 op_action
     * value.
     */
    private void trackPostCollect(PostInfo postInfo, boolean isCollect) {
        try {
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
                    "op_page_name", "帖子详情页");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareEventStatistics(String title, long postId, String type) {
        // Records a share of a post as a link, with the platform given by type; unlike the other
        // trackers it has no try block.
        Analytics.track("Share",
                "type_share","帖子",
                "title_share", title,
                "platform_share", type,
                "target_id_shared", String.valueOf(postId),
                "category","链接"
        );
    }
    /**
     * Sends FollowClick with the user id unconverted, not as a string, and without a try block, so
     * an exception from Analytics.track would reach changeFollow.
     */
    private void trackFollowClick(long userId, String opAction,String targetFollow,String source) {
        Analytics.track("FollowClick",
                "source",source,
                "target_id_follow", userId,
                "op_action", opAction,
                "follow_target", targetFollow);

    }


}
