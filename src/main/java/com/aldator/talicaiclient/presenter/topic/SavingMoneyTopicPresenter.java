/*
 * Loads the topics for one label id from the topic API and passes the unwrapped list to the view;
 * addSubscribe registers the request so the base presenter can dispose it.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;

import javax.inject.Inject;

public class SavingMoneyTopicPresenter extends BasePresenterImpl<SavingMoneyTopicContract.View> implements SavingMoneyTopicContract.Presenter {

    @Inject
    public SavingMoneyTopicPresenter(){

    }

    @Override
    public void loadTopicData(long id) {
        addSubscribe(remoteDataSource.getTopicApiService().getTopicByLabelId(id)
                .compose(RxTransformers.<List<TopicBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object data) {
                        showTopics((List<TopicBean>) data);
                    }

                    private void showTopics(List<TopicBean> data) {
                        // The response can arrive when no view is attached; in that case the list
                        // is dropped instead of causing a null dereference.
                        if(view != null){
                            view.setTopicData(data);
                        }
                    }
                }));

    }
}
