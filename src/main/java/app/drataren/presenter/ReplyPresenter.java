/*
 * Presenter for a reply list page: it loads a question's comments, or the child replies of one
 * comment, from the topic API and flattens them into ReplyListInfo rows for the view's adapter. It
 * also sends like, unlike, sticky, delete and report requests through the user API, and each
 * request is registered with addDisposable. Likes are optimistic: likeComment first changes the
 * CommentInfo and redraws its row through updateLikeState, then sends the request, and the send
 * methods put the row back if the request fails. registerEvent passes reply, delete and
 * image-click events on to the view.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import android.support.v4.util.ArrayMap;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.ReportType;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.drataren.ReplyContract;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 回复列表页Presenter
 * </pre>
 */

public class ReplyPresenter extends RxPresenter<ReplyContract.V> implements ReplyContract.P {

    /**
     * Writes the like flag and count into the CommentInfo the adapter displays, then redraws only
     * the row at position rather than the whole list.
     */
    public final void updateLikeState(int position, CommentInfo commentInfo, boolean isLike, int likeNum, boolean isRefresh) {

        commentInfo.setIsLiked(isLike);
        commentInfo.setLikeCount(likeNum);

        view.getAdapter().notifyItemChanged(position);
    }

    /**
     * Sends the like after likeComment has already updated the row locally, so a successful
     * response needs no UI work and onNext stays empty; a failed one restores the row.
     */
    public final void sendLikeComment(final int position, long questionId, final CommentInfo commentInfo, final boolean isRefresh) {
        addDisposable(ApiClient.userApi().likeComment(questionId, commentInfo.getCommentId())
                .compose(RxTransformers.<PostInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // likeComment already raised the count by one before this request, so
                        // failure subtracts one and clears the flag, for example 10 shown as 11
                        // goes back to 10 and unliked; super.onError then runs the base error
                        // handling.
                        updateLikeState(position, commentInfo, false, commentInfo.getLikeCount() - 1, isRefresh);
                        super.onError(e);
                    }
                }));
    }

    /**
     * Counterpart of sendLikeComment for removing a like. The row was already updated before this
     * request is sent, and is restored if it fails.
     */
    public final void sendUnlikeComment(final int position, long questionId, final CommentInfo commentInfo, final boolean isRefresh) {
        addDisposable(ApiClient.userApi().unLikeComment(questionId, commentInfo.getCommentId())
                .compose(RxTransformers.<PostInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reverse of the like rollback: an optimistic unlike took 11 down to 10,
                        // so failure restores 11 and the liked flag before the base error handling
                        // runs.
                        updateLikeState(position, commentInfo, true, commentInfo.getLikeCount() + 1, isRefresh);
                        super.onError(e);
                    }
                }));
    }


    @Override
    public void cancelStickyComment(long questionId, long commentId) {
        addDisposable(ApiClient.userApi().unStickyComment(questionId, commentId)
                .compose(RxTransformers.<CommentInfo>unwrapWithDefault(CommentInfo.class))
                .subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {
                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        view.setStickyState(false);
                        view.showErrorMsg("取消置顶成功");
                    }

                    // onError is overridden without calling super, so a failure shows only this
                    // fixed message and skips the base observer's handling; reportAction and
                    // stickyComment do the same.
                    @Override
                    public void onError(Throwable e) {
                        view.showErrorMsg("取消置顶失败");
                    }
                }));
    }

    @Override
    public void deleteComment(final long questionId, final long commentId) {
        addDisposable(ApiClient.userApi().deleteComment(questionId, commentId)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {

                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        view.showErrorMsg("删除成功");
                        // The view receives the deleted id, so it can find the row by id rather
                        // than by position.
                        view.onDeleteCommentSuccess(commentId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorMsg("删除失败");
                    }
                }));
    }

    /**
     * Page 0 fetches the full comment list and the hot comments together and builds a headed
     * layout; any later page fetches only the next slice of the full list.
     */
    @Override
    public void getAllComment(final boolean isRefresh, final int page, long questionId, int sort) {
        // The full list is requested with type 1 and the caller's sort on top of the base page
        // params.
        Map<String, Object> data = getPageParams(page);
        data.put("sort", sort);
        data.put("type", 1);
        io.reactivex.Flowable<List<CommentInfo>> CommentsObservable = ApiClient.topicApi()
                .getQuestionComments(questionId, data)
                .compose(RxTransformers.<List<CommentInfo>>unwrapFlowable());

        if (page == 0) {
            // The hot list is always the first five comments of type 2, whatever page or sort was
            // asked for.
            Map<String, Object> map = new ArrayMap<>();
            map.put("start", 0);
            map.put("limit", 5);
            map.put("type", 2);//type=2热门评论

            io.reactivex.Flowable<List<CommentInfo>> hotCommentsObservable = ApiClient.topicApi()
                    .getQuestionComments(questionId, map)
                    .compose(RxTransformers.<List<CommentInfo>>unwrapFlowable());

            // zip emits once both requests have answered; if either fails the combined stream
            // fails and the first page goes to ErrorHandlingObserver's error path.
            addDisposable(io.reactivex.Flowable.zip(CommentsObservable, hotCommentsObservable, new BiFunction<List<CommentInfo>, List<CommentInfo>, List<ReplyListInfo>>() {
                @Override
                public List<ReplyListInfo> apply(List<CommentInfo> commentInfos, List<CommentInfo> hotCommentInfos) throws Exception {

                    // Layout example with 3 hot comments: [hot title, hot1, hot2, hot3 with
                    // divider hidden, all-replies sort title with divider, all comments...]; with
                    // no hot comments: [all-replies title without divider, all comments...].
                    List<ReplyListInfo> result = new ArrayList<>();

                    ReplyListInfo.ReplyTitle allReply = new ReplyListInfo.ReplyTitle();
                    allReply.setTitle("全部回复");
                    allReply.setShowDivider(true);

                    if (hotCommentInfos != null && hotCommentInfos.size() > 0) {

                        ReplyListInfo.ReplyTitle hotReply = new ReplyListInfo.ReplyTitle();
                        hotReply.setTitle("热门回复");
                        result.add(new ReplyListInfo(hotReply, ReplyListInfo.TITLE_NORMAL));

                        for (int i = 0; i < hotCommentInfos.size(); i++) {
                            ReplyListInfo replyListInfo = new ReplyListInfo(hotCommentInfos.get(i), ReplyListInfo.REPLY_HOT);
                            // Only the last hot row hides its divider, and the all-replies title
                            // that follows shows one only in this branch.
                            if (i == hotCommentInfos.size() - 1) {
                                replyListInfo.setHideDivider(true);
                            }
                            result.add(replyListInfo);
                        }

                    } else {
                        allReply.setShowDivider(false);
                    }

                    result.add(new ReplyListInfo(allReply, ReplyListInfo.TITLE_SORT));

                    for (CommentInfo commentInfo : commentInfos) {
                        result.add(new ReplyListInfo(commentInfo, ReplyListInfo.REPLY_ALL));
                    }

                    return result;
                }
            })
                    .subscribeWith(new ErrorHandlingObserver<List<ReplyListInfo>>(view) {
                        @Override
                        public void onNext(List<ReplyListInfo> commentInfos) {
                            // page is 0 inside this branch, so the flag passed to setData is true
                            // here.
                            view.setData(commentInfos, page == 0);
                        }
                    }));

        } else {
            // Later pages are plain REPLY_ALL rows with no title rows, and setData gets false
            // because page is not 0.
            addDisposable(CommentsObservable.subscribeWith(new ErrorHandlingObserver<List<CommentInfo>>(view) {
                @Override
                public void onNext(List<CommentInfo> commentInfos) {
                    view.setData(ReplyListInfo.covert(commentInfos, ReplyListInfo.REPLY_ALL), page == 0);
                }
            }));
        }
    }

    /**
     * Page 0 loads the parent comment and the first page of its children together; later pages
     * load children only. commentId and position are passed unchanged to both API calls.
     */
    @Override
    public void getCommentChildrens(final int page, final long commentId, final long position, int sort) {
        Map<String, Object> map = getPageParams(page);
        map.put("sort", sort);
        if (page == 0) {

            io.reactivex.Flowable<List<CommentInfo>> CommentsChildrenObservable = ApiClient.topicApi().getQCommentsChildren(commentId, position, map).compose(RxTransformers.<List<CommentInfo>>unwrapFlowable());

            io.reactivex.Flowable<CommentInfo> commentInfoObservable = ApiClient.topicApi().getQComment(commentId, position).compose(RxTransformers.<CommentInfo>unwrapFlowable());

            addDisposable(io.reactivex.Flowable.zip(commentInfoObservable, CommentsChildrenObservable, new BiFunction<CommentInfo, List<CommentInfo>, List<ReplyListInfo>>() {
                @Override
                public List<ReplyListInfo> apply(CommentInfo commentInfo, List<CommentInfo> commentInfos) throws Exception {

                    if (commentInfo != null) {
                        // The parent author's user id reaches the view from inside the zip
                        // function, before setData receives the rows.
                        view.setCommentFatherId(commentInfo.getAuthor().getUserId());
                    }

                    // Layout example with 2 children: [parent as REPLY_COMMENT_FATHER with divider
                    // hidden, sort title with empty text, child1, child2], four rows in all.
                    List<ReplyListInfo> result = ReplyListInfo.covert(commentInfos, ReplyListInfo.REPLY_COMMENT);

                    ReplyListInfo replyListInfo = new ReplyListInfo(commentInfo, ReplyListInfo.REPLY_COMMENT_FATHER);
                    replyListInfo.setHideDivider(true);

                    result.add(0, replyListInfo);

                    ReplyListInfo.ReplyTitle allReply = new ReplyListInfo.ReplyTitle();
                    allReply.setTitle("");
                    allReply.setShowDivider(true);

                    result.add(1, new ReplyListInfo(allReply, ReplyListInfo.TITLE_SORT));

                    return result;
                }
            })
                    .subscribeWith(new ErrorHandlingObserver<List<ReplyListInfo>>(view) {
                        @Override
                        public void onNext(List<ReplyListInfo> commentInfos) {
                            view.setData(commentInfos, page == 0);
                        }

                        @Override
                        public void handleApiException(ApiException e) {
                            // API error code 1002 is sent to showDelView with the server's
                            // message; any other code falls back to the base handler.
                            if (e.getError_code() == 1002) {
                                view.showDelView(e.getMessage());
                            } else {
                                super.handleApiException(e);
                            }
                        }
                    }));

        } else {
            // Later pages come back as REPLY_COMMENT rows with no parent or title row.
            addDisposable(ApiClient.topicApi().getQCommentsChildren(commentId, position, map)
                    .compose(RxTransformers.<List<CommentInfo>>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<List<CommentInfo>>(view) {
                        @Override
                        public void onNext(List<CommentInfo> commentInfos) {
                            view.setData(ReplyListInfo.covert(commentInfos, ReplyListInfo.REPLY_COMMENT), page == 0);
                        }
                    }));
        }

    }

    /**
     * Order matters: a logged-out user is sent to login and nothing changes, a null comment is
     * ignored, and only then is the like toggled.
     */
    @Override
    public void likeComment(long questionId, CommentInfo commentInfo, int position, boolean isRefresh) {

        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }

        if (commentInfo == null) {
            return;
        }

        // Example: a liked comment with 5 likes is shown at once as unliked with 4, then the
        // unlike request is sent; the opposite case goes from 5 to 6 and sends a like.
        if (commentInfo.isLiked()) {
            updateLikeState(position, commentInfo, false, commentInfo.getLikeCount() - 1, isRefresh);
            sendUnlikeComment(position, questionId, commentInfo, isRefresh);
        } else {
            updateLikeState(position, commentInfo, true, commentInfo.getLikeCount() + 1, isRefresh);
            sendLikeComment(position, questionId, commentInfo, isRefresh);
        }
    }

    /**
     * Always requests page 0 of the given comment type and passes true as setData's flag,
     * converting the result to REPLY_ALL rows.
     */
    @Override
    public void loadComments(long questionId, int type, int offset) {
        Map<String, Object> map = getPageParams(0);
        map.put("type", type);
        addDisposable(ApiClient.topicApi()
                .getQuestionComments(questionId, map)
                .compose(RxTransformers.<List<CommentInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<CommentInfo>>(view) {
                    @Override
                    public void onNext(List<CommentInfo> commentInfos) {
                        view.setData(ReplyListInfo.covert(commentInfos, ReplyListInfo.REPLY_ALL), true);
                    }
                }));
    }

    @Override
    public void registerEvent() {

        subscribeEvent(ReplyType.class, new Consumer<ReplyType>() {
            @Override
            public void accept(ReplyType replyType) throws Exception {
                // Events without a comment are dropped before any type check.
                if (replyType.commentInfo == null) {
                    return;
                }
                // type is checked before delType, so an event with type 4 or 3 never reaches the
                // delete branches.
                if (replyType.type == 4) {
                    view.replyPostSuccess(replyType.commentInfo);
                } else if (replyType.type == 3) {
                    view.replyCommentSuccess(replyType.commentInfo);
                } else if (replyType.delType == 2) {
                    view.onDeleteChildFinish(replyType.commentInfo.getCommentId());
                } else if (replyType.delType == 6) {
                    view.onDeleteRootFinish(replyType.commentInfo.getCommentId());
                }
            }
        });

        // String events share one channel; only "image_own_click" acts here, and any other string
        // is ignored.
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                if (str.equals("image_own_click")) {
                    view.clickImage();
                }
            }
        });
    }

    @Override
    public void reportAction(ReportType type, long commentId, long productId) {
        Map<String, Object> params = new ArrayMap<>();

        params.put("product_id", productId);
        params.put("type", type.getValue());
        // post_id is sent only for a positive id, so commentId 0 gives {product_id, type} and
        // reports the product alone.
        if (commentId > 0) {
            params.put("post_id", commentId);
        }

        addDisposable(ApiClient.userApi().report(params).compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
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
    public void stickyComment(long questionId, long commentId) {
        addDisposable(ApiClient.userApi().stickyComment(questionId, commentId)
                .compose(RxTransformers.<CommentInfo>unwrapWithDefault(CommentInfo.class))
                .subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {
                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        // Mirror of cancelStickyComment: success marks the comment sticky in the
                        // view, and failure shows only a fixed message.
                        view.setStickyState(true);
                        view.showErrorMsg("置顶成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorMsg("置顶失败");
                    }
                }));
    }


}
