/*
 * Loads drataren topics for a category page by page and sends follow requests for a topic.
 * getTopics adds the is_drataren flag to the page parameters and hands off to loadTopics.
 * loadTopics parses the category id, pushes the results to the view and stops its refresh
 * indicator on success or failure.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class WorthTopicSelectPresenter extends BasePresenterImpl<WorthTopicSelectFragmentContract.V> implements WorthTopicSelectFragmentContract.P {

    @Inject
    public WorthTopicSelectPresenter() {
    }


    @Override
    public void getTopics(String id, int pageIndex, boolean isDrataren) {
        // pageIndex goes into the shared page parameters, and the flag below is added to the same
        // map.
        Map<String, Object> params = createPageParams(pageIndex);
        // is_drataren is sent as 1 for true and 0 for false.
        params.put("is_drataren", isDrataren ? 1 : 0);
        loadTopics(id, params);
    }

    @Override
    public void followTopic(DratarenTopicBean bean) {
        // The local follower count moves by one before the request is sent: up when the bean
        // reports followed, down otherwise.
        bean.setFollowerCount(bean.isFollowed() ? bean.getFollowerCount() + 1 : bean.getFollowerCount() - 1);
        addSubscribe(remoteDataSource.getTopicApiService().follow(bean.getTopic_id()).compose(RxTransformers.applyWithDefaultInstance(TopicBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<TopicBean>(view) {

                    @Override
                    public void onNext(TopicBean data) {
                        handleUnfollowResult(data);
                    }

                    private void handleUnfollowResult(TopicBean data) {
                    }
                }));
    }

    private void loadTopics(String categoryId, Map<String, Object> params) {
        // A category id that is not a number is logged and replaced by 0, so the request is still
        // sent with id 0.
        int id = 0;
        try {
            id = Integer.parseInt(categoryId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        addSubscribe(remoteDataSource.getTopicApiService().getDratarenTopicByCategory2(id, params).compose(RxTransformers.<List<DratarenTopicBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<DratarenTopicBean>>(view) {
                    @Override
                    public void onNext(List<DratarenTopicBean> dratarenTopicBeen) {
                        handleTopics(dratarenTopicBeen);
                    }

                    private void handleTopics(List<DratarenTopicBean> dratarenTopicBeen) {
                        // The data is set before the refresh indicator is closed.
                        view.setTopicData(dratarenTopicBeen);
                        view.closeRefresh();
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Refresh is closed here for API errors and again in onError for other
                        // failures, so either failure path stops the indicator.
                        view.closeRefresh();
                        super.handleApiException(e);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.closeRefresh();
                    }
                }));
    }
}
