/*
 * Extends the shared post contract for investment news. The view gets HomeProductBean pages with
 * an is_loadmore flag, a channel list and a push switch state. The presenter loads pages and
 * channels, follows a channel at a list position, and sends push settings and tracking.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.temporary.ChannelBean;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;

import java.util.List;

public interface InvestNewsContract {
    interface V extends BasePostContract.View  {
        void setData(List<HomeProductBean> data, boolean is_loadmore);
        void setChannelData(List<InvestmentChannelBean> data);
        void changePushState(boolean is_checked);
    }

    interface P extends BasePostContract.Presenter<BasePostContract.View> {
        void attentionChannel(int position,ChannelBean channelBean);
        void pushSettings();
        void track(String investment_information_list);
        void loadData(int page);
        void loadChannelData();
    }



}
