/*
 * Pairs a note comment view V with presenter P for loading, replying to, reporting, deleting and
 * liking comments. Root comments are requested in pages through getAllComment and child comments
 * under a parentid through getCommentChildrens. V.setData takes NoteReplyListInfo items plus an
 * isFresh flag.
 */
package com.aldator.talicaiclient.presenter.notes;

import com.aldator.domain.network.NoteCommentInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.ReportItem;
import com.aldator.talicaiclient.model.bean.local.NoteReplyListInfo;
import com.aldator.talicaiclient.ui.notes.adapter.NoteReplayAdapter;

import java.util.List;

public interface NoteReplyContract {
    interface V extends BaseView {

        void setData(List<NoteReplyListInfo> data, boolean isFresh);

        void replyCommentSuccess(NoteCommentInfo data);

        void replyPostSuccess(NoteCommentInfo data);

        void onDeleteCommentSuccess(long id);

        void onDeleteRootFinish(long parentId);

        void onDeleteChildFinish(long id);

        void showReportDialog(List<ReportItem> reportItemList);

        void setReportData(List<ReportItem> reportItemList);


        void setCommentFather(UserBean parent);

        /**
         * Exposes the NoteReplayAdapter itself, so this contract depends on that UI adapter class.
         */
        NoteReplayAdapter getAdapter();


        void showDelView(String reason);
    }

    interface P extends BasePresenter<V> {
        void loadComments(long id, int page, int pageSize);

        /**
         * Both comment requests carry noteId and assistType, so a child page request needs the
         * owning note as well as its parent id.
         */
        void getAllComment(boolean refresh, int page, long noteId, int assistType);

        void getCommentChildrens(int page, long parentid, long noteId, int assistType);

        void getReportItems(boolean needToShow);

        void reportComment(long commentId,int assistType,int reason);


        /**
         * Takes both the comment id and its parentId; V has separate callbacks for finishing a
         * root deletion by parentId and a child deletion by id.
         */
        void deleteComment(long id, long parentId);

        void likeComment(long id, NoteCommentInfo data, int type, boolean isUp);
    }
}
