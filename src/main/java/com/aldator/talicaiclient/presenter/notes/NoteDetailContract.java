/*
 * Pairs a note detail view with a presenter covering fetch, delete, report, collect and
 * attentionUser requests for one note. Notes are identified by long ids, and reportNote adds an
 * assistType and a reason, both ints. The view offers setReportData and showReportDialog for
 * report items, while getReportItems takes a showReportSheet flag.
 */
package com.aldator.talicaiclient.presenter.notes;

import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.ReportItem;

import java.util.List;

public interface NoteDetailContract {
    interface View extends BaseView {

        void onCollected(boolean isCollect);
        void onFollowed(boolean isFollowed);
        void showReportDialog(List<ReportItem> reportItemList);

        void setDetailData(NoteDetailInfo bean);

        void setReportData(List<ReportItem> reportItemList);
    }

    interface Presenter extends BasePresenter<View> {
        void deleteNote(long id);

        void getDetail(long id);

        void reportNote(long id,int assistType,int reason);

        void collectNote(NoteDetailInfo noteDetailInfo);

        void attentionUser(UserBean userBean,String from);

        void getReportItems(boolean showReportSheet);
    }
}
