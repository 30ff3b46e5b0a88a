package com.aldator.talicaiclient.presenter.fund;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.model.bean.TopicBean;

import java.util.List;

/**
 * Channel page of the fund tab. Each module of the channel goes to the next of the page's module
 * containers, in order; the discussion part comes as topics and posts together.
 */
public interface ChannelDetailContract {
    interface V extends BaseView {
        void setChannelInfo(InvestmentChannelBean bean);

        void setIconsData(int containerId, List<SuperModule> modules);

        void setInvestmentSuggest(int containerId, InvestmentChannelBean.ChannelModule bean);

        void setIPOData(int containerId, InvestmentChannelBean.ChannelModule bean);

        void setRecommendFund(int containerId, InvestmentChannelBean.ChannelModule bean);

        void setADData(int containerId, List<SuperModule> list);

        void setPostTopicData2(List<PostInfo> posts);

        /**
         * id is the channel's message id; the pinned topics come before the other topics.
         */
        void setPostTopicData(String id, List<TopicBean> topTopics, List<TopicBean> topics, List<PostInfo> posts);
    }

    interface P extends BasePresenter<V> {
        void loadChannelData(int id);

        void loadPostData(int id, int page);

        void attentionChannel(int id, boolean isFollowed);

        void track(String iconName, String iconLink, String title);

        void trackViewScreen(String activityName, String title, String source);
    }
}
