/*
 * Presenter for a note's comment and reply screens: it loads comments and child replies, deletes,
 * reports and likes comments, and hands the results to the view. Each request comes from the note
 * API and is unwrapped by RxTransformers. Each subscription is registered through addDisposable.
 * List results are converted into NoteReplyListInfo rows before they reach view.setData. A like is
 * applied to the comment object and the adapter row first, and the request callbacks undo that
 * change if the request fails. NoteReplyType bus events push reply and delete results from other
 * screens into this view.
 */
package app.note.presenter;

import com.aldator.network.ApiClient;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.NoteCommentInfo;
import com.aldator.talicaiclient.model.bean.ReportItem;
import com.aldator.talicaiclient.model.bean.event.NoteReplyType;
import com.aldator.talicaiclient.model.bean.local.NoteReplyListInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.notes.NoteReplyContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Des： 笔记回复相关实现
 */
public class NoteReplyPresenter extends RxPresenter<NoteReplyContract.V> implements NoteReplyContract.P {

    @Override
    public void registerEvent() {
        // Events without a commentInfo are ignored, deletions included. Types 4 and 3 are replies,
        // and every other type is treated as a deletion. A deletion reaches the view only for
        // delType 2 (onDeleteChildFinish) or 6 (onDeleteRootFinish), so any other delType does
        // nothing.
        subscribeEvent(NoteReplyType.class, new Consumer<NoteReplyType>() {
            @Override
            public void accept(NoteReplyType event) throws Exception {
                if (event.commentInfo != null) {

                    switch (event.type) {
                        case 4://刷新评论
                            view.replyPostSuccess(event.commentInfo);
                            break;
                        case 3://回复子评论列表页成功
                            view.replyCommentSuccess(event.commentInfo);
                            break;
                        default://删除评论
                            if (event.delType == 2) {
                                view.onDeleteChildFinish(event.commentInfo.getComment_id());
                            } else if (event.delType == 6) {
                                view.onDeleteRootFinish(event.commentInfo.getComment_id());
                            }
                            break;
                    }
                }

            }
        });
    }

    @Override
    public void getReportItems(final boolean showDialog) {
        // The items always go to setReportData. The dialog is opened with the same list only when
        // showDialog is true, so a caller can preload the items without showing anything.
        addDisposable(ApiClient.getNoteApi().getReportItems()
                .compose(RxTransformers.<List<ReportItem>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<ReportItem>>(view) {

                    @Override
                    public void onNext(List<ReportItem> list) {
                        view.setReportData(list);
                        if (showDialog) {
                            view.showReportDialog(list);
                        }
                    }
                }));
    }

    @Override
    public void deleteComment(long postId, final long commentId) {
        addDisposable(ApiClient.getNoteApi().delNoteComment(postId, commentId).compose(RxTransformers.<NoteCommentInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<NoteCommentInfo>(view) {
                    @Override
                    public void onNext(NoteCommentInfo repCmtItem) {
                        // The id passed on is the captured commentId argument, not a field of the
                        // response.
                        view.showErrorMsg("删除成功");
                        view.onDeleteCommentSuccess(commentId);
                    }


                    // This override replaces the inherited error handling with a fixed failure
                    // message, and the inherited handler is not called.
                    @Override
                    public void onError(Throwable e) {
                        view.showErrorMsg("删除失败");
                    }
                }));

    }

    @Override
    public void reportComment(long postId, int reportType, int category) {
        // The note id is sent under the key record_id along with report_type and category. The
        // string the server returns is shown as-is through showErrorMsg.
        Map<String, Object> data = new HashMap<>();
        data.put("record_id", postId);
        data.put("report_type", reportType);
        data.put("category", category);
        addDisposable(ApiClient.getNoteApi().reportNote(data).compose(RxTransformers.<String>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<String>(view) {

                    @Override
                    public void onNext(String s) {
                        view.showErrorMsg(s);
                    }
                }));
    }

    /**
     * 查看原帖
     */
    @Override
    public void getAllComment(final boolean isRefresh, final int page, long post_id, int page_size) {
        // Type 1 is added to the page parameters from getPageParams. Rows are converted as
        // REPLY_ALL, and the second setData argument is true only for page 0.
        Map<String, Object> params = getPageParams(page);
        params.put("type", 1);
        addDisposable(ApiClient.getNoteApi().getNoteComments(post_id, params).compose(RxTransformers.<List<NoteCommentInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<NoteCommentInfo>>(view) {

                    @Override
                    public void onNext(List<NoteCommentInfo> commentInfos) {
                        view.setData(NoteReplyListInfo.covert(commentInfos, NoteReplyListInfo.REPLY_ALL), page == 0);
                    }

                }));
    }

    @Override
    public void getCommentChildrens(final int page, long postId, long commentId, int pageSize) {
        Map<String, Object> params = getPageParams(page);


        // The first page also needs the parent comment, so both requests are zipped. The combined
        // list is emitted only after both emit, and an error from either one fails the whole load.
        if (page == 0) {
            io.reactivex.Flowable<List<NoteCommentInfo>> flowable = ApiClient.getNoteApi().getNoteCommentsChildren(postId, commentId, params)
                    .compose(RxTransformers.<List<NoteCommentInfo>>unwrapFlowable());
            io.reactivex.Flowable<NoteCommentInfo> fatherFlowable = ApiClient.getNoteApi().getNoteComment(postId, commentId)
                    .compose(RxTransformers.<NoteCommentInfo>unwrapFlowable());
            addDisposable((ErrorHandlingObserver<List<NoteReplyListInfo>>) io.reactivex.Flowable.zip(fatherFlowable, flowable, new BiFunction<NoteCommentInfo, List<NoteCommentInfo>, List<NoteReplyListInfo>>() {

                @Override
                public List<NoteReplyListInfo> apply(NoteCommentInfo topicCommentInfo, List<NoteCommentInfo> topicCommentInfos) {
                    // The parent's author is given to the view only when both the parent and its
                    // author are present. The parent row below is built even when the parent is
                    // null.
                    if (topicCommentInfo != null) {
                        if (topicCommentInfo.getAuthor() != null) {
                            view.setCommentFather(topicCommentInfo.getAuthor());
                        }
                    }
                    // The parent row goes to index 0 with its divider hidden, and a blank-title
                    // sort header goes to index 1 with its divider shown. With 3 replies the list
                    // becomes parent, header, reply 1, reply 2, reply 3.
                    List<NoteReplyListInfo> replyListInfos = NoteReplyListInfo.covert(topicCommentInfos, NoteReplyListInfo.REPLY_COMMENT);
                    NoteReplyListInfo info = new NoteReplyListInfo(topicCommentInfo, NoteReplyListInfo.REPLY_COMMENT_FATHER);
                    info.setHideDivider(true);
                    replyListInfos.add(0, info);
                    NoteReplyListInfo.ReplyTitle replyTitle = new NoteReplyListInfo.ReplyTitle();
                    replyTitle.setTitle("");
                    replyTitle.setShowDivider(true);
                    replyListInfos.add(1, new NoteReplyListInfo(replyTitle, NoteReplyListInfo.TITLE_SORT));
                    return replyListInfos;
                }
            }).subscribeWith(new ErrorHandlingObserver<List<NoteReplyListInfo>>(view) {

                @Override
                public void handleApiException(ApiException e) {
                    // Error code 1002 goes to showDelView with the server message instead of the
                    // default handling, and other API errors fall back to the inherited handler.
                    // Only this first-page load has that case.
                    if (e.getError_code() == 1002) {
                        view.showDelView(e.getMessage());
                    } else {
                        super.handleApiException(e);
                    }
                }

                @Override
                public void onNext(List<NoteReplyListInfo> replyListInfos) {
                    view.setData(replyListInfos, page == 0);
                }
            }));
        } else {
            // Later pages fetch only the replies, with no parent or header rows. They are passed
            // as REPLY_COMMENT rows with the flag false.
            addDisposable(ApiClient.getNoteApi().getNoteCommentsChildren(postId, commentId, params)
                    .compose(RxTransformers.<List<NoteCommentInfo>>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<List<NoteCommentInfo>>(view) {

                        @Override
                        public void onNext(List<NoteCommentInfo> commentInfos) {
                            view.setData(NoteReplyListInfo.covert(commentInfos, NoteReplyListInfo.REPLY_COMMENT), page == 0);
                        }
                    }));
        }

    }

    /**
     * Requires login; without it, opens login and changes nothing. The like is toggled locally
     * first and then sent, and toggled back if the request fails. For example, a liked comment
     * with 5 likes shows 4 and unliked before the unlike request starts.
     */
    @Override
    public void likeComment(long pid, NoteCommentInfo comment, int postion, boolean isRoot) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }

        if (comment == null) {
            return;
        }

        // The new count is computed from the current one before the request starts. The request
        // method gets the same comment object, so its failure path can reverse exactly this
        // change.
        if (comment.isLiked()) {
            updateLikeState(postion, comment, false, comment.getLikes() - 1, isRoot);
            unlikeCommentRequest(postion, pid, comment, isRoot);
        } else {
            updateLikeState(postion, comment, true, comment.getLikes() + 1, isRoot);
            likeCommentRequest(postion, pid, comment, isRoot);
        }
    }

    @Override
    public void loadComments(long postId, int type, int page) {
        Map<String, Object> params = getPageParams(page);
        params.put("type", type);
        addDisposable(ApiClient.getNoteApi().getNoteComments(postId, params).compose(RxTransformers.<List<NoteCommentInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<NoteCommentInfo>>(view) {

                    @Override
                    public void onNext(List<NoteCommentInfo> commentInfos) {
                        view.setData(NoteReplyListInfo.covert(commentInfos, NoteReplyListInfo.REPLY_ALL), page == 0);
                    }
                }));
    }

    /**
     * 更新评论点赞
     *
     * @param isLiked  点赞/取消点赞
     * @param likes    数目
     * @param isRoot   是否是父评论
     */
    public final void updateLikeState(int position, NoteCommentInfo comment, boolean isLiked, int likes, boolean isRoot) {
        // The comment is changed in place and only its row is redrawn, so the adapter must hold
        // this same object for the redraw to show the change.
        comment.setIsLiked(isLiked);
        comment.setLikes(likes);
        // 有头布局时位置需加上头布局数量
        if (view.getAdapter() != null && view.getAdapter().getHeaderLayoutCount() > 0) {
            // For example, data position 2 with one header redraws adapter row 3.
            position += view.getAdapter().getHeaderLayoutCount();
        }
        view.getAdapter().notifyItemChanged(position);
    }

    /**
     * 点赞
     */
    public final void likeCommentRequest(final int position, final long postId, final NoteCommentInfo comment, final boolean isRoot) {
        Map<String, Object> data = new HashMap<>();
        data.put("comment_id", comment.getComment_id());
        // The comment id goes in the request body. onNext does nothing because the view already
        // shows the like.
        addDisposable(ApiClient.getNoteApi().likeComment(data).compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Map>(view) {
                    @Override
                    public void onNext(Map map) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure undoes the like using the current count, so a comment raised
                        // from 5 to 6 returns to 5 and unliked before the inherited handler
                        // reports the error.
                        updateLikeState(position, comment, false, comment.getLikes() - 1, isRoot);
                        super.onError(e);
                    }

                }));
    }

    /**
     * 取消点赞
     */
    public final void unlikeCommentRequest(final int position, final long postId, final NoteCommentInfo comment, final boolean isRoot) {
        addDisposable(ApiClient.getNoteApi().unLikeComment(comment.getComment_id()).compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Map>(view) {

                    @Override
                    public void onNext(Map map) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure restores the like, so a count lowered from 5 to 4 goes back to 5
                        // and liked before the inherited error handling runs.
                        updateLikeState(position, comment, true, comment.getLikes() + 1, isRoot);
                        super.onError(e);
                    }
                }));
    }

}
