/*
 * Declares a user list view, filled through setUserData and refreshed through notifyDataChange,
 * and a presenter that loads users, follows a user and tracks feed clicks.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface BaseUserContract {
    interface View extends BaseView {
        void notifyDataChange();
        void setUserData(List<UserBean> response);
    }

    interface Presenter extends BasePresenter<View> {
        void attentionUser(UserBean user, String adapter_type);
        /**
         * loadUsers is overloaded: by channel ID here, or by keyword and page in the next form.
         */
        void loadUsers(long channelID);
        void loadUsers(String keyword, int page);
        void trackFollowFeedClick(long channelId,String adapter_type);
    }
}
