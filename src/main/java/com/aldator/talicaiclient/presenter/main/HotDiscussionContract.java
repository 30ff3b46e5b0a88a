/*
 * Extends the shared post contract to load hot discussion content by id, follow a user and track
 * feed clicks. Its presenter's view type is BasePostContract.View, so setData is reached only
 * through this contract's View.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.HomeProductBean;

import java.util.List;

public interface HotDiscussionContract {
    interface View extends BasePostContract.View{
        void setData(List<HomeProductBean> data);
    }

    interface Presenter extends BasePostContract.Presenter<BasePostContract.View> {
        void loadHotDiscussionContent(int id);
        void attentionUser(UserBean user,String adapter_type);
        void trackFollowFeedClick(long mAuthor_id,boolean status);
    }



}
