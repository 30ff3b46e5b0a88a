/*
 * Fetches the content recommended for a post, by the post's id, from the topic API and passes the
 * whole list to the view's setData. The request is added to the shared subscription list, and only
 * a successful emission reaches the view.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.RecommendContentBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;

import javax.inject.Inject;

public class PostRecommendPresenter extends BasePresenterImpl<PostRecommendContract.View> implements PostRecommendContract.Presenter {

    @Inject
    public PostRecommendPresenter() {
    }

    @Override
    public void loadRecommendData(long post_id) {
        addSubscribe(remoteDataSource.getTopicApiService().getRecommendList(post_id)
                .compose(RxTransformers.<List<RecommendContentBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<RecommendContentBean>>(null) {
                    @Override
                    public void onNext(List<RecommendContentBean> data) {
                        handleRecommendations(data);
                    }

                    private void handleRecommendations(List<RecommendContentBean> data) {
                        ((PostRecommendContract.View) view).setData(data);
                    }
                }));
    }
}
