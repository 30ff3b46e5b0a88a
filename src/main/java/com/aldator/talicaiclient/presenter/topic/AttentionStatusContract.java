/*
 * Connects a timeline screen for followed activity to a presenter built on BasePostContract, so
 * post actions are shared with other post screens. Timeline lists arrive with a page count,
 * current page and unread number, and banners, users and single note additions or removals arrive
 * separately.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.presenter.main.BasePostContract;
import com.aldator.talicaiclient.ui.notes.adapter.NoteListAdapter;

import java.util.List;

public interface AttentionStatusContract {
    public interface View extends BasePostContract.View{
        void setStatusData(List<AttentionStatusBean.TimelineBean> timelineBeans, int page_count, int current_page, int unread);


        void setBanners(List<BannerInfo> banners);

        void setUserData(List<UserBean> userBeans);

        void addNote(NoteDetailInfo info);

        void deleteNote(long noteId);
    }

    /**
     * This is typed to BasePostContract.View, so code written against this Presenter sees only the
     * base View methods, not setStatusData or the others declared above.
     */
    public interface Presenter extends BasePostContract.Presenter<BasePostContract.View> {
        void loadStatusData(boolean force, int newest_id);

        void loadDataFromLocale();

        void attentionUser(UserBean userBean, NoteListAdapter mNoteListAdapter, String str);

        String getNewName(String name, int fundId);

        void followUsers(List<Long> user_ids);
    }
}
