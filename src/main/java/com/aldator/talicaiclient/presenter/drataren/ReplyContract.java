/*
 * Covers a comment thread. The presenter pages root and child comments by comment id and scene,
 * and loads comments for an object id and type. It also reports, deletes, likes, and sets or
 * clears sticky state, keyed by post and comment ids. The view receives ReplyListInfo lists plus
 * success and deletion callbacks keyed by ids.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.domain.ReportType;
import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.ui.drataren.adapter.ReplayAdapter;

import java.util.List;

public interface ReplyContract {
    interface V extends BaseView {
        void setData(List<ReplyListInfo> newItems, boolean b);

        void replyCommentSuccess(CommentInfo comment);

        void replyPostSuccess(CommentInfo comment);

        void onDeleteRootFinish(long rootCommentId);

        void onDeleteChildFinish(long rootCommentId);

        void setCommentFatherId(long fatherId);

        void showDelView(String uid);

        void onDeleteCommentSuccess(long commentId);

        /**
         * Returns the view's ReplayAdapter, which makes this contract depend on that UI adapter
         * class.
         */
        ReplayAdapter getAdapter();

        void clickImage();

        void setStickyState(boolean isSticky);
    }

    interface P extends BasePresenter<V> {
        void getAllComment(boolean isReference, int page, long commentId, int scene);

        void getCommentChildrens(int page, long commentId, long rootCommentId, int scene);

        void reportAction(ReportType reportType, long id, long fromUserId);

        /**
         * Takes both a root comment id and a comment id, in line with the separate
         * onDeleteRootFinish and onDeleteChildFinish callbacks.
         */
        void deleteComment(long rootCommentId, long commentId);

        void loadComments(long objectId, int objectType, int scene);

        void likeComment(long postId, CommentInfo commentInfo, int rootCommentPos, boolean delete);
        void stickyComment(long postId, long commentId);

        void cancelStickyComment(long postId, long commentId);
    }
}
