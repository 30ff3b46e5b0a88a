/*
 * Links a view that can show a message dialog, start recognition and take an ArrayList of
 * NoteEditInfo with a presenter whose one request, automaticPic, receives an active string and a
 * list of id strings.
 */
package com.aldator.talicaiclient.presenter.notes;

import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface NoteAutomaticContract {
    interface View extends BaseView {
        void showDialog(String msg);

        void goRecognize();

        void setRecordList(ArrayList<NoteEditInfo> data);
    }

    interface Presenter extends BasePresenter<View> {
        void automaticPic(String active, List<String> ids);
    }
}
