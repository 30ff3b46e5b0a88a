/*
 * Declares a hot content view and a presenter that loads hot topics, groups, newest topics per
 * group and module data. The presenter also checks permission to create a topic and opens topic
 * details or action links from clicked views. The view receives banners, services, topic lists,
 * groups, modules and a CreateTopicNew permission result.
 */
package com.aldator.talicaiclient.presenter.main;

import android.app.Activity;

import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.CreateTopicNew;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.ModuleBean;

import java.util.List;

public interface HotContentContract {
    interface View extends BaseView {
        void setBanners(List<BannerInfo> banners);

        void setHotTopicListData(List<TopicInfo> body);

        void setGroupListData(List<GroupInfo> groups);

        void setNewestTopicListData(List<TopicInfo> ncount);

        void setTopicPermision(CreateTopicNew body);

        void setModuleData(List<ModuleBean> modules);
        void setServices(List<BannerInfo> service);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Unlike the other loaders, this one takes an android.view.View.
         */
        void loadHotTopicListData(android.view.View v);

        void loadGroupListData();

        void loadNewestTopicListData(int groupId);

        void gotoTopicDetail(Activity mActivity, android.view.View view);

        void track(String name, String tid, String listName);

        void getCreateTopicPermision();


        /**
         * Takes the same CreateTopicNew type that the view's setTopicPermision receives.
         */
        void assessPermision(CreateTopicNew body);


        void gotoActionLink(Activity mActivity, android.view.View view);

        void loadModuleData();
    }
}
