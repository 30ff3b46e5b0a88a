/*
 * Declares the contract for a channel post list: the view reacts to load events and receives post
 * lists, marking whether they add to a page already shown. The presenter converts posts to
 * HomeProductBean items and loads normal or recommended posts by type and page index.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.presenter.main.BasePostContract;

import java.util.List;

public interface ChannelPostContract {

    interface V extends BasePostContract.View {
        void onReceiveLoadEvent(LoadDataType loadDataType);

        void setPostTopicData2(List<PostInfo> postInfos, boolean isLoadMore);
    }

    interface P extends BasePostContract.Presenter<BasePostContract.View> {
        List<HomeProductBean> covertPostData(List<PostInfo> posts);

        void loadPostData(int offset, int type, final int pageindex);

        void loadRecommendPostData(int type, final int pageindex);
    }
}
