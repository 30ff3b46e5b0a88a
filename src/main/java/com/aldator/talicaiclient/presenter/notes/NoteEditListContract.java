/*
 * Pairs a note edit list view with a presenter whose only method, setItemType, receives the
 * NoteEditInfo list. The view side covers error tips, a search dialog and its dismissal, a chosen
 * NoteTargetInfo, editing one position and passing the list on through continueRecognize.
 */
package com.aldator.talicaiclient.presenter.notes;

import com.aldator.domain.network.NoteEditInfo;
import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface NoteEditListContract {
    interface View extends BaseView {

        void showErrorTips(String tips);

        void showSerachDialog();

        void setSearchNote(NoteTargetInfo targetInfo);

        void setTestList(List<NoteEditInfo> testList);

        void editItem(int position);

        void continueRecognize(List<NoteEditInfo> dataList);

        void onDialogDismiss();
    }

    interface Presenter extends BasePresenter<View> {

        void setItemType(List<NoteEditInfo> testList);

    }
}
