/*
 * Links a group detail screen to a presenter that has one entry point, loadGroupTabsData. The View
 * methods cover group header text, the top tabs with a separate array of names, the bottom tabs,
 * and recommended topics.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TabItemBean;

import java.util.List;

public interface GroupDetailContract {
    interface View extends BaseView {
        void setGroupInfo(String groupName, String groupIntroduction, String topicUrl, String topicName);

        void setGroupTopTabsData(List<TabItemBean> topTabsData, String[] topTabNames);

        void setGroupBottomTabsData(List<TabItemBean> bottomTabsData);

        void setRecommendTopic(List<TopicInfo> topics);
    }

    interface Presenter extends BasePresenter<View> {
        void loadGroupTabsData(boolean resetToDefault, long topicId, String defaultTopSelectTabItemName);
    }
}
