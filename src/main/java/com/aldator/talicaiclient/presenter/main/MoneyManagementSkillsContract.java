/*
 * Declares a skills tab view that receives a TopicTabInfo list, and a presenter whose only call,
 * loadTopicSkillsTabs, takes no arguments.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;

import java.util.List;

public interface MoneyManagementSkillsContract {
    interface Presenter extends BasePresenter<View> {
        void loadTopicSkillsTabs();
    }

    interface View extends BaseView {
        void setSkillsTabsData(List<TopicTabInfo> body);
    }
}
