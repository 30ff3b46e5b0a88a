/*
 * Pairs a view and a presenter for following users. The presenter loads UserBean entries by
 * category and follows a list of long ids at once. The view receives the users and a success or
 * failure signal.
 */
package com.aldator.talicaiclient.presenter.recommend;

import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface QuickAttentionContract {
    interface View extends BaseView {
        void setUserData(List<UserBean> list);

        void followsSuccess();
        void followsFalure();
    }

    interface Presenter extends BasePresenter<View> {
        void loadUsers(String category);
        void follows(List<Long> ids);
    }
}
