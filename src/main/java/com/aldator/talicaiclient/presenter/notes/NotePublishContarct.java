/*
 * Links a publishing view with a presenter. textChanges takes the editor's EditText, setContent
 * accepts a CharSequence with a separate int length, and publishNote receives the NoteEditInfo
 * list and content string, while the view's handlePublish receives a NoteDetailInfo.
 */
package com.aldator.talicaiclient.presenter.notes;

import android.widget.EditText;

import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface NotePublishContarct {
    interface View extends BaseView {
        void setContent(CharSequence s, int length);

        void handlePublish(NoteDetailInfo noteDetailInfo);

        void setNewTarget(List<NoteEditInfo> dataList);
    }

    interface Presenter extends BasePresenter<View> {

        void textChanges(EditText edit);

        void publishNote(List<NoteEditInfo> dataList, String content);
    }
}
