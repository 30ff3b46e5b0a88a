/*
 * Defines the contract that ChannelDetailPresenter implements for the channel detail screen.
 * Channel data arrives through loadChannelData, which fans out to the module and topic-tab
 * setters. Paged post data arrives separately through loadPostData. Follow and tracking calls
 * stand apart from both loads.
 */
package com.aldator.talicaiclient.presenter.channel;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.model.bean.TopicBean;

import java.util.List;

public interface ChannelDetailContract {
    /**
     * Each module setter receives the container id that the presenter picks from its slot array,
     * so any module type can land in any slot. In setFundModuleData the extra id is the channel
     * id. setIPOData serves both IPO modules and national debt modules.
     */
    interface V extends BaseView {
        /**
         * 设置IP0推荐数据
         * @param ipo
         */
        void setIPOData(int module_view_id, InvestmentChannelBean.ChannelModule ipo);
        /**
         * 设置理财方案
         * @param savePlans
         */
        void setSavingPlans(int module_view_id, InvestmentChannelBean.ChannelModule savePlans, String intro);

        /**
         * 设置首页icon数据
         * @param icon_list
         */
        void setIconsData(int module_view_id, List<SuperModule> icon_list);
        /**
         * 设置热门基金推荐数据
         * @param item
         */
        void setRecommendFund(int module_view_id, InvestmentChannelBean.ChannelModule item);

        /**
         * 设置投资建议
         * @param advise_list
         */
        void setInvestmentSuggest(int module_view_id, InvestmentChannelBean.ChannelModule advise_list);
        /**
         * 设置专场数据
         */
        void setADData(int module_view_id, List<SuperModule> activity_list);
        
        /**
         * 设置产品到期推荐数据
         * @param item
         */
        void setBankProducts(int module_view_id, InvestmentChannelBean.ChannelModule item);

        /**
         * 设置加载帖子的话题列表
         * @param isChannelDefined
         * @param data
         */
        void setPostTopicData(List<InvestmentChannelBean.Tabs> data, boolean isChannelDefined);


        /**
         * The presenter calls this with the whole decoded channel before any module setter runs,
         * so header fields such as name, icon and follow state are set first.
         */
        void setChannelInfo(InvestmentChannelBean item);
        /**
         * 设置当前帖子话题
         * @param topic
         */
        void setCurrentPostTopic(TopicBean topic);

        /**
         * 设置基金数据
         * @param fund_list
         */
        void setFundModuleData(int module_view_id, int id, List<SuperModule> fund_list);
        /**
         * 设置工资备份数据数据
         * @param item
         */
        void setWagePlanData(int module_view_id, InvestmentChannelBean.ChannelModule item);
        /**
         * 独立讨论时设置话题数据
         */
        void setDescVisible(List<InvestmentChannelBean.Tabs> data, boolean isChannelDefined);

        /**
         * 新的帖子数据
         * @param topic_list
         */
        void setPostTopicData2(List<PostInfo> topic_list);


    }
    /**
     * loadChannelData drives the module setters and the tab setters, while loadPostData feeds
     * setPostTopicData2 on its own.
     */
    interface P extends BasePresenter<V> {

        /**
         * 1.频道数据
         */
        void loadChannelData(int id);
        /**
         * bfollow selects following (true) or unfollowing (false). The presenter does not report
         * the result back to the view.
         */
        void attentionChannel(int channelId, boolean bfollow);

        /**
         * 上传数据
         * @param channelName
         * @param page_type
         * @param id
         */
        void trackViewScreen(String channelName, String page_type, String id);
        /**
         * In the presenter, fromPage prefixes both the page title and the icon category.
         */
        void track(String iconName, String iconContent,String fromPage);

        /**
         * 上传数据
         * @param channelName
         * @param boolFollow
         * @param fromPage
         */
        void trackAttention(String channelName, boolean boolFollow, String fromPage);

        /**
         * 2.加载帖子数据 page == 0 下拉刷新，否则加载更多
         * @param channel_id 频道Id
         * @param page  page为0时表示刷新
         */
        void loadPostData(int channel_id, int page);
    }



}
