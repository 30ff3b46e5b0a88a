/*
 * Declares a followed-users view and a presenter that loads followed users by channel, follows a
 * user, and loads products by page and keyword. The view extends AttentionProductContract.View
 * rather than BaseView, so it inherits whatever that view declares.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.presenter.topic.AttentionProductContract;

import java.util.List;

public interface FollowedContract {
    interface Presenter extends BasePresenter<View> {
        void loadFolloweds(long channelID);

        void attentionUser(UserBean user);
        void loadProductData(int page, String keyword);
    }

    interface View extends AttentionProductContract.View {
        void setFollowedData(List<UserBean> response);
    }
}
