/*
 * Fetches the topics belonging to a label id and hands the list to the attached view. It makes one
 * request per call and keeps no state of its own.
 */
package app.topic.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.presenter.topic.SavingMoneyTopicContract;

import java.util.List;

public class SavingMoneyTopicPresenter extends RxPresenter<SavingMoneyTopicContract.View> implements SavingMoneyTopicContract.Presenter {


    @Override
    public void loadTopicData(long id) {
        addDisposable(ApiClient.getCommunityApi().getTopicByLabelId(id)
                .compose(RxTransformers.<List<TopicBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<TopicBean>>(view) {
                    @Override
                    public void onNext(List<TopicBean> topicBeen) {
                        // The null check means a result that arrives after the view is detached is
                        // ignored.
                        if (view != null) {
                            view.setTopicData(topicBeen);
                        }
                    }
                }));
    }

}
