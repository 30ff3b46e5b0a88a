/*
 * Shares part of NoteProductContract's shape. The view takes NoteDetailInfo lists, position
 * updates and deletions by id. The presenter loads by a single int tag instead of a product_id and
 * page, and also offers attentionUser.
 */
package com.aldator.talicaiclient.presenter.notes;

import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface NoteSelectedContract {

    interface View extends BaseView {
        void setData(List<NoteDetailInfo> datas);

        void notifyDataSetChanged(int index, boolean is2Delete);

        void deleteNote(long id);
    }

    interface Presenter extends BasePresenter<View> {

        void getDataList(int tag);

        void attentionUser(UserBean userBean, String from);
    }

}
