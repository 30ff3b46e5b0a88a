/*
 * Supplies recommendations for a post in two forms. The View accepts RecommendContentBean lists
 * through setData or PostInfo lists through setData2, and the presenter has a load method for
 * each, the second also taking a product id.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.model.bean.RecommendContentBean;
import com.aldator.talicaiclient.presenter.main.BasePostContract;

import java.util.List;

public interface PostRecommendContract {
    interface View extends BasePostContract.View {
        void setData(List<RecommendContentBean> beans);
        void setData2(List<PostInfo> beans);
    }

    interface Presenter extends BasePostContract.Presenter<BasePostContract.View> {
        void loadRecommendData(long postId);
        void loadRecommendData2(long postId , int productId);
        void track(long postId, PostInfo postInfo , int pos);
    }
}
