/*
 * Pairs a NoteTargetInfo search view with a presenter that watches an EditText through textChanges
 * and offers getHistory. searchTargets is the only method here that returns data: an RxJava
 * Observable of NoteTargetInfo lists, which the caller must subscribe to for results. The view's
 * setData takes a page number with each result list.
 */
package com.aldator.talicaiclient.presenter.notes;

import android.widget.EditText;

import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface NoteTargetSearchContract {
    interface View extends BaseView {
        void clickEdit();

        void setHistory(List<NoteTargetInfo> history);

        void setEmptyPrompt(int hot_empty_prompt);

        void setData(int mPage, List<NoteTargetInfo> result2);

        void setKeyword(String key);
    }

    interface Presenter extends BasePresenter<View> {

        void textChanges(EditText edit);

        Observable<List<NoteTargetInfo>> searchTargets(int type, int type_1, String keyword);

        void getHistory();
    }
}
