/*
 * Declares a user homepage view and a presenter that loads a user's info, level, follow state and
 * notice subscription, and can follow, report or track that user. The view receives the level as a
 * LevelBean and the user data as a UserBean.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.LevelBean;

public interface HomepageContract {
    interface Presenter extends BasePresenter<HomepageContract.View> {
        void getUserInfo(long uid);

        void attentionUser(long uid, boolean send, boolean followed, String trackpage);

        /**
         * getMineLevel takes no id; getOtherLevel takes the uid of another user.
         */
        void getMineLevel();

        void getFollowState(long id);

        void getOtherLevel(long uid);

        void report(long uid,int reason_id);
        void subUserNotice(long uid,boolean subscribe);

        void trackUserView(UserBean user, String track_page);
    }

    interface View extends BaseView {
        void setLevel(LevelBean body);

        void setUserData(UserBean body);

        void setfollowInfo(UserBean body, boolean b);
        void setSubState(boolean subscribe);

    }
}
