/*
 * Pairs a view holding note tags and notes with a presenter that fetches both for a user.
 * getNoteTags takes a userId, and loadNoteListData adds a page number and an int tag.
 */
package com.aldator.talicaiclient.presenter.notes;

import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteTagBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface NoteCollectionContract {
    interface View extends BaseView {
        void showRefresh();

        void scrollToTop();

        /**
         * Notes are removed from the view by their long id, not by list position.
         */
        void deleteNote(long id);

        void setTagsData(List<NoteTagBean> tags);

        void setNoteData(List<NoteDetailInfo> notes);

        void notifyTags();
    }

    interface Presenter extends BasePresenter<View> {
        void getNoteTags(long userId);

        void loadNoteListData(long userId, int page, int tag);
    }
}
