/*
 * Covers a topic detail screen: loading the topic with a sort order, follow and push switches, a
 * share picture, delete rights and deletion, invited users, and the default sort tab. Several
 * presenter actions have View counterparts, such as changeFollowState, changePushState and
 * canDeleteTopic.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface TopicDetailContract {
    interface P extends BasePresenter<V> {

        void loadTopicDetailData(long topicId,String orderBy);

        void attentionTopic(long topicId, boolean isFollow, boolean isPush);

        void pushTopic(long topicId, boolean isPush);

        void loadSharePic(long topicId);

        void loadCanDeleteTopic(long topicId);

        void deleteTopic(long topicId);

        void loadTopicInviteUser(long topicId);

        void changDefaultSortTopicTab(long topicId,int defaultTopicType);
    }

    interface V extends BaseView {
        /**
         * Takes a boxed Boolean, so unlike the primitive setters it can be passed null.
         */
        void canDeleteTopic(Boolean canDeleteTopic);

        void changeFollowState(boolean isFollow);

        void changePushState(boolean isPush);

        void setSortInfo(int sortType);

        void setInviteUsers(List<UserBean> invite_users);

        void setTopicInfo(TopicInfo topicInfo);

        /**
         * The only View method that returns a value, which lets the presenter ask the screen
         * whether to show the settings dialog.
         */
        boolean showSettingDialog();

        void setSharePic(String pic_url);
    }
}
