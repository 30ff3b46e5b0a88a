/*
 * Handles rewarding a post: the presenter loads reward info and a paged list of rewarding users,
 * and sends a reward of a whole-number amount. The View receives reward details, the user list,
 * and a RewardBean on success.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.RewardBean;

import java.util.List;

public interface PostRewardContract {
    interface View extends BaseView{
        void setRewardInfo(RewardBean rewardInfo);

        void setRewardUsers(List<UserBean> rewardUserInfo);

        void onRewardSuccess(RewardBean rewardInfo);
    }
    interface Presenter extends BasePresenter<View>{
        void loadRewardInfo(long postId);

        void loadRewardUsers(int page , long postId);

        void rewardPost(long postId, int amount);
    }
}
