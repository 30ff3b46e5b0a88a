/*
 * Declares the MVP contract for a comment reply screen. The presenter loads root comments and
 * child comments page by page, and deletes, reports and likes them. It pushes each result back
 * through a matching view callback. The view also exposes its adapter, so the presenter can reach
 * the list on screen.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.domain.ReportType;
import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.ui.drataren.adapter.DratarenReplayAdapter;

import java.util.List;

public interface DratarenReplyContract {

    interface V extends BaseView {
    void setData(List<ReplyListInfo> data, boolean refresh);
    void setCommentFatherId(long id);
    void showDelView(String reason);
    void onDeleteCommentSuccess(long id);
    void onDeleteRootFinish(long fatherId);
    void onDeleteChildFinish(long id);
    void replyCommentSuccess(CommentInfo info);
    void replyPostSuccess(CommentInfo data);
    DratarenReplayAdapter getAdapter();
}

    interface P extends BasePresenter<V> {
        /**
         * Both the comment id and its parent id are passed, matching the separate root and child
         * deletion callbacks on the view.
         */
        void deleteComment(long id, long fatherId);
        void reportAction(ReportType type, long id, long fatherId);
        void getCommentChildrens(int page, long fatherId, long id, int id_type);
        void getAllComment(boolean refresh, int page, long id, int id_type);
        void likeComment(long id, CommentInfo info, int position,boolean isRoot);
    }
}
