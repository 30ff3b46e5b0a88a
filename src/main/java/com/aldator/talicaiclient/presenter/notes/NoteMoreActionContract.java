/*
 * Declares the note actions of NoteDetailContract without getDetail and setDetailData: delete,
 * report, collect and attentionUser, with view callbacks for the collected and followed states and
 * for report items.
 */
package com.aldator.talicaiclient.presenter.notes;

import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.ReportItem;

import java.util.List;

public interface NoteMoreActionContract {
    interface View extends BaseView {

        void onCollected(boolean isCollect);
        void onFollowed(boolean isFollowed);
        void showReportDialog(List<ReportItem> reportItemList);
        void setReportData(List<ReportItem> reportItemList);
    }

    interface Presenter extends BasePresenter<View> {
        void deleteNote(long id);

        /**
         * assistType and reason are plain ints, so the caller must pass the codes the
         * implementation expects.
         */
        void reportNote(long id,int assistType,int reason);

        void collectNote(NoteDetailInfo noteDetailInfo);

        void attentionUser(UserBean userBean,String from);

        void getReportItems(boolean showReportSheet);
    }
}
