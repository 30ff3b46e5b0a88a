/*
 * Pairs a view that holds a list of NoteDetailInfo and can add, delete or refresh notes with a
 * presenter that pages through notes for a product_id, with isAttention passed alongside the page.
 */
package com.aldator.talicaiclient.presenter.notes;

import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface NoteProductContract {
    interface View extends BaseView {
        void setData(List<NoteDetailInfo> datas);

        /**
         * Takes a list index and an is2Delete flag, so one callback covers two kinds of update at
         * a position.
         */
        void notifyDataSetChanged(int index, boolean is2Delete);

        void refreshNote();

        void deleteNote(long id);

        void addNote(NoteDetailInfo data);

    }


    interface Presenter extends BasePresenter<View> {

        void getDataList(String product_id, int page, boolean isAttention);

        void attentionUser(UserBean userBean, String from);
    }
}
