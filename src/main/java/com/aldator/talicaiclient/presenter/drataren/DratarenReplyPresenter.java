/*
 * Drives a reply screen. It loads either the replies under one comment or all comments of a post
 * from the topic API, page by page, and turns them into ReplyListInfo rows for the view, adding
 * header and title rows on the first page. At offset 0 two requests are zipped, so the view gets a
 * list only once both have answered; later offsets run one request and pass its rows with a false
 * first-page flag. Delete, report and like calls go through the user API. Likes change the item
 * and its adapter row first and roll back if the request fails.
 */
package com.aldator.talicaiclient.presenter.drataren;

import android.support.v4.util.ArrayMap;

import com.aldator.domain.ReportType;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.RouteNavigator;

import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DratarenReplyPresenter extends BasePresenterImpl<DratarenReplyContract.V> implements DratarenReplyContract.P {

    @Inject
    public DratarenReplyPresenter() {
    }

    @Override
    public void registerEvent() {
        // Reply and delete events posted on the RxBus from other screens reach the view here;
        // events without a commentInfo are ignored. Type 4 and 3 pick the two reply callbacks, and
        // any other type falls through to the delete branch, where only delType 2 and 6 act.
        addRxBusSubscribe(ReplyType.class, new Consumer<ReplyType>() {
            @Override
            public void accept(ReplyType replyType) throws Exception {
                if (replyType.commentInfo != null) {
                    if (replyType.type == 4) {
                        view.replyPostSuccess(replyType.commentInfo);
                    } else if (replyType.type == 3) {
                        view.replyCommentSuccess(replyType.commentInfo);
                    } else {
                        if (replyType.delType == 2) {
                            view.onDeleteChildFinish(replyType.commentInfo.getCommentId());
                        } else if (replyType.delType == 6) {
                            view.onDeleteRootFinish(replyType.commentInfo.getCommentId());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getCommentChildrens(final int offset, long post_id, long commentId, int sort) {
        // The page params from the base class get the caller's sort order added. Both the zipped
        // first-page path and the single-request path below send the same map.
        Map<String, Object> params = createPageParams(offset);
        params.put("sort", sort);
        if (offset == 0) {
            // Built before the offset check in each branch, so the child request is the same call
            // on both paths.
            Flowable<List<CommentInfo>> childCommentFromNet = remoteDataSource.getTopicApiService().getQCommentsChildren(post_id, commentId, params)
                    .compose(RxTransformers.<List<CommentInfo>>applySchedulersAndUnwrapResponse());

            // The single parent comment is fetched only on the first page. Flowable.zip waits for
            // one item from each source, and if either request fails the whole zip fails into the
            // subscriber's error handling.
            Flowable<CommentInfo> commentInfoObservable = remoteDataSource.getTopicApiService().getQComment(post_id, commentId).compose(RxTransformers.<CommentInfo>applySchedulersAndUnwrapResponse());

            // the first page shows the parent comment above its replies
            addSubscribe(Flowable.zip(commentInfoObservable, childCommentFromNet, new BiFunction<CommentInfo, List<CommentInfo>, List<ReplyListInfo>>() {
                @Override
                public List<ReplyListInfo> apply(@NonNull CommentInfo commentInfo, @NonNull List<CommentInfo> commentInfos) throws Exception {
                    if (commentInfo != null) {
                        // Tells the view who wrote the parent comment.
                        view.setCommentFatherId(commentInfo.getAuthor().getUserId());
                    }
                    // Rows are ordered as parent, sort title, then the children. For example,
                    // children [a, b] give [parent, title, a, b]: the parent goes in at index 0
                    // and the title at index 1, after the children are converted.
                    List<ReplyListInfo> replyListInfos = ReplyListInfo.covert(commentInfos, ReplyListInfo.REPLY_COMMENT);
                    ReplyListInfo replyListInfo = new ReplyListInfo(commentInfo, ReplyListInfo.REPLY_COMMENT_FATHER);
                    replyListInfo.setHideDivider(true);
                    replyListInfos.add(0, replyListInfo);
                    ReplyListInfo.ReplyTitle title = new ReplyListInfo.ReplyTitle();
                    title.setTitle("");
                    title.setShowDivider(true);
                    replyListInfos.add(1, new ReplyListInfo(title, ReplyListInfo.TITLE_SORT));
                    return replyListInfos;
                }
            }).subscribeWith(new ErrorHandlingSubscriber<List<ReplyListInfo>>(view) {
                @Override
                public void onNext(List<ReplyListInfo> replyListInfos) {
                    showList(replyListInfos);
                }

                private void showList(List<ReplyListInfo> replyListInfos) {
                    // offset is captured as final, so the flag matches the request that produced
                    // these rows.
                    view.setData(replyListInfos, offset == 0);
                }

                @Override
                public void handleApiException(ApiException e) {
                    // API error code 1002 replaces the list with the view's deleted-content state,
                    // showing the server's message. Every other ApiException keeps the default
                    // handling.
                    if (e.getError_code() == 1002) {
                        view.showDelView(e.getMessage());
                    } else {
                        super.handleApiException(e);
                    }
                }
            }));
        } else {
            Flowable<List<CommentInfo>> childCommentFromNet = remoteDataSource.getTopicApiService().getQCommentsChildren(post_id, commentId, params)
                    .compose(RxTransformers.<List<CommentInfo>>applySchedulersAndUnwrapResponse());
            addSubscribe(childCommentFromNet.subscribeWith(new ErrorHandlingSubscriber<List<CommentInfo>>(view) {
                @Override
                public void onNext(List<CommentInfo> commentInfos) {
                    showList(commentInfos);
                }

                private void showList(List<CommentInfo> commentInfos) {
                    // Later pages are converted with the same REPLY_COMMENT type and have no
                    // parent or title rows.
                    view.setData(ReplyListInfo.covert(commentInfos, ReplyListInfo.REPLY_COMMENT), offset == 0);
                }
            }));
        }

    }


    @Override
    public void getAllComment(boolean limit, final int offset, long postId, int sort) {
        // Type 1 goes with the paged list. The hot list below uses its own fixed params and does
        // not use the sort or the page offset.
        Map<String, Object> params = createPageParams(offset);
        params.put("sort", sort);
        params.put("type", 1);
        Flowable<List<CommentInfo>> comment = remoteDataSource.getTopicApiService().getQuestionComments(postId, params).compose(RxTransformers.<List<CommentInfo>>applySchedulersAndUnwrapResponse());
        if (offset == 0) {
            // The hot request always asks for at most 5 items from start 0. It is only made on the
            // first page, so hot rows appear once, above the full list.
            Map<String, Object> hotParams = new ArrayMap<>();
            hotParams.put("start", 0);
            hotParams.put("limit", 5);
            hotParams.put("type", 2);
            Flowable<List<CommentInfo>> hot = remoteDataSource.getTopicApiService().getQuestionComments(postId, hotParams).compose(RxTransformers.<List<CommentInfo>>applySchedulersAndUnwrapResponse());
            addSubscribe(Flowable.zip(comment, hot, new BiFunction<List<CommentInfo>, List<CommentInfo>, List<ReplyListInfo>>() {
                @Override
                public List<ReplyListInfo> apply(@NonNull List<CommentInfo> comments, @NonNull List<CommentInfo> infos) throws Exception {
                    // With three hot comments, the result is [hot title, h1, h2, h3, sort title,
                    // c1, c2, ...]. Only h3 hides its divider, and the sort title shows one. With
                    // no hot comments, the hot title is left out and the sort title hides its
                    // divider, giving [sort title, c1, ...].
                    List<ReplyListInfo> replyListInfos = new ArrayList<>();

                    ReplyListInfo.ReplyTitle title = new ReplyListInfo.ReplyTitle();
                    title.setTitle("全部回复");
                    title.setShowDivider(true);

                    // A null or empty hot list takes the else branch, so nothing is added before
                    // the sort title.
                    if (infos != null && infos.size() > 0) {
                        ReplyListInfo.ReplyTitle allTitle = new ReplyListInfo.ReplyTitle();
                        allTitle.setTitle("热门回复");
                        replyListInfos.add(new ReplyListInfo(allTitle, ReplyListInfo.TITLE_NORMAL));
                        for (int i = 0; i < infos.size(); i++) {
                            ReplyListInfo replyListInfo = new ReplyListInfo(infos.get(i), ReplyListInfo.REPLY_HOT);
                            if (i == infos.size() - 1) {
                                replyListInfo.setHideDivider(true);
                            }
                            replyListInfos.add(replyListInfo);
                        }
                    } else {
                        title.setShowDivider(false);
                    }
                    replyListInfos.add(new ReplyListInfo(title, ReplyListInfo.TITLE_SORT));
                    // comments is iterated without a null check. It relies on the unwrap
                    // transformer having produced a list.
                    for (CommentInfo info : comments) {
                        replyListInfos.add(new ReplyListInfo(info, ReplyListInfo.REPLY_ALL));
                    }
                    return replyListInfos;
                }
            }).subscribeWith(new ErrorHandlingSubscriber<List<ReplyListInfo>>(view) {
                @Override
                public void onNext(List<ReplyListInfo> comments) {
                    showList(comments);
                }

                private void showList(List<ReplyListInfo> comments) {
                    view.setData(comments, offset == 0);
                }
            }));
        } else {
            addSubscribe(comment.subscribeWith(new ErrorHandlingSubscriber<List<CommentInfo>>(view) {
                @Override
                public void onNext(List<CommentInfo> comments) {
                    showList(comments);
                }

                private void showList(List<CommentInfo> comments) {
                    // Later pages only convert the paged comments to REPLY_ALL rows, with no
                    // titles.
                    view.setData(ReplyListInfo.covert(comments, ReplyListInfo.REPLY_ALL), offset == 0);
                }
            }));
        }
    }

    @Override
    public void deleteComment(final long postId, final long commentId) {
        // On success the view gets a success message and the removed comment's id, which was
        // captured from the call rather than read from the response.
        addSubscribe(remoteDataSource.getUserApiService().deleteComment(postId, commentId).compose(RxTransformers.<CommentInfo>applySchedulersAndUnwrapResponse()).subscribeWith(new ErrorHandlingSubscriber<CommentInfo>(view) {
            @Override
            public void onNext(CommentInfo postInfo) {
                handleResult(postInfo);
            }

            private void handleResult(CommentInfo commentInfo) {
                view.showErrorMsg("删除成功");
                view.onDeleteCommentSuccess(commentId);
            }

            @Override
            public void onError(Throwable e) {
                // Failures of any kind only show the failure message. The base subscriber's
                // onError is not called here, so its default error handling is skipped.
                view.showErrorMsg("删除失败");
            }
        }));

    }

    @Override
    public void reportAction(ReportType type, long postId, long productId) {
        // product_id and the report type's value are always sent. post_id is added only when
        // postId is positive, so 0 or a negative id sends a report without it.
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_id", productId);
        params.put("type", type.getValue());
        if (postId > 0) {
            params.put("post_id", postId);
        }
        // The response is wrapped by applyWithDefaultInstance with UserBean.class instead of the
        // unwrap transformer used elsewhere. The body is not read; success only shows a message
        // and failure shows another.
        addSubscribe(remoteDataSource.getUserApiService().report(params).compose(RxTransformers.<UserBean>applyWithDefaultInstance(UserBean.class)).subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
            @Override
            public void onNext(UserBean userBean) {
                handleResult(userBean);
            }

            private void handleResult(UserBean userBean) {
                view.showErrorMsg("举报成功");
            }

            @Override
            public void onError(Throwable e) {
                view.showErrorMsg("举报失败");
            }
        }));
    }

    @Override
    public void likeComment(long postId, CommentInfo commentInfo, int position, boolean isPost) {
        // A logged-out user is sent to login and nothing changes. A null comment is dropped only
        // after that check, so it still opens the login screen.
        if (!TLCApp.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        if (commentInfo == null) return;
        // The change is applied to the UI before the request (optimistic). For example, a liked
        // comment with 10 likes shows 9 and unliked at once, and the unlike request follows.
        if (commentInfo.isLiked()) {//取消点赞
            updateLikeState(position, commentInfo, false, commentInfo.getLikeCount() - 1, isPost);
            sendUnlikeComment(position, postId, commentInfo, isPost);
        } else {//进行点赞
            updateLikeState(position, commentInfo, true, commentInfo.getLikeCount() + 1, isPost);
            sendLikeComment(position, postId, commentInfo, isPost);
        }
    }

    /**
     * Changes the shared CommentInfo in place and refreshes only that adapter position. The
     * position must still point at this comment when the call or its rollback runs.
     */
    private void updateLikeState(final int position, CommentInfo commentInfo, boolean isLiked, int likeCount, boolean isPost) {
        commentInfo.setIsLiked(isLiked);
        commentInfo.setLikeCount(likeCount);
        view.getAdapter().notifyItemChanged(position);
    }

    /**
     * A successful response leaves the optimistic state as it is; handleResult does nothing.
     */
    private void sendLikeComment(final int position, long postId, final CommentInfo commentInfo, final boolean isPost) {
        addSubscribe(remoteDataSource.getUserApiService().likeComment(postId, commentInfo.getCommentId()).compose(RxTransformers.<PostInfo>applySchedulersAndUnwrapResponse()).subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
                handleResult(postInfo);
            }

            private void handleResult(PostInfo postInfo) {
            }

            @Override
            public void onError(Throwable t) {
                // Rolls back by subtracting one from the current count. From 11 liked, it goes
                // back to 10 and unliked. It then passes the error on for the default handling.
                updateLikeState(position, commentInfo, false, commentInfo.getLikeCount() - 1, isPost);
                super.onError(t);
            }
        }));
    }

    private void sendUnlikeComment(final int position, long postId, final CommentInfo commentInfo, final boolean isPost) {
        addSubscribe(remoteDataSource.getUserApiService().unLikeComment(postId, commentInfo.getCommentId()).compose(RxTransformers.<PostInfo>applySchedulersAndUnwrapResponse()).subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
            @Override
            public void onNext(PostInfo postInfo) {
                handleResult(postInfo);
            }

            private void handleResult(PostInfo postInfo) {
            }

            @Override
            public void onError(Throwable t) {
                // Rolls back the unlike: 9 unliked becomes 10 and liked again, then the error goes
                // on to the base handler.
                updateLikeState(position, commentInfo, true, commentInfo.getLikeCount() + 1, isPost);
                super.onError(t);
            }
        }));
    }


}
