/*
 * Declares the view and presenter pair for a post list by tab: the presenter loads normal or
 * recommended posts by page and converts PostInfo lists into HomeProductBean lists.
 */
package com.aldator.talicaiclient.presenter.channel;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.presenter.main.BasePostContract;

import java.util.List;

public interface ChannelPostContract {
    interface V extends BasePostContract.View {
        void setPostTopicData2(List<PostInfo> bean, boolean isLoadMore);

        void onReceiveLoadEvent(LoadDataType event);

        String getTab();
    }

    /**
     * P is typed to BasePostContract.View, not to this file's V, so a presenter bound this way
     * sees only the base view's methods.
     */
    interface P extends BasePostContract.Presenter<BasePostContract.View> {

        void loadPostData(int type,int page, int page_size, String tab);

        void loadRecommendPostData(int page, int page_size, String tab);

        List<HomeProductBean> covertPostData(List<PostInfo> list);
    }
}
