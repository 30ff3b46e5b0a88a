/*
 * Pairs a personal notes view with a presenter that loads tags and paged notes for a userId and
 * handles like, collect and page dispatch on list items. The item actions take the list adapter
 * and a position, so the presenter receives the UI adapter rather than a note object.
 */
package com.aldator.talicaiclient.presenter.notes;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteTagBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.ui.notes.adapter.NoteNoAttentionAdapter;

import java.util.List;

public interface PersonalNoteContract {
    interface View extends BaseView {

        void setTagData(List<NoteTagBean> lableArray);

        void setPostData(List<NoteDetailInfo> datas);

        void notifyTags();

        void deleteNote(long id);

        void addNote(NoteDetailInfo note);

        void showActionDialog(NoteDetailInfo note);

        void showNoUserInfo();
    }

    interface Presenter extends BasePresenter<View> {

        void getNoteTags(long userId);

        void loadPostListData(long userId, int page, int pageSize);

        void postLike(BaseQuickAdapter adapter, int position, String productId);

        void postCollect(BaseQuickAdapter adapter, int position, String productId);

        /**
         * android.view.View is written out in full because View inside this interface refers to
         * the nested contract view.
         */
        void dispatchPage(Activity activity, android.view.View view, NoteNoAttentionAdapter adapter, int position, String productId);
    }
}
