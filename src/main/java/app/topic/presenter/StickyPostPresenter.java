/*
 * Loads the sticky posts of a topic as a list of TagBean and sets every item's type to 1 before
 * passing the list to the view. A map step between unwrapping and subscribing does the marking.
 */
package app.topic.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.presenter.topic.StickyPostContract;

import io.reactivex.functions.Function;

import java.util.List;

public class StickyPostPresenter extends RxPresenter<StickyPostContract.V> implements StickyPostContract.P {


    @Override
    public void loadData(long topicId) {
        addDisposable(ApiClient.getCommunityApi().getStickyPost(topicId)
                .compose(RxTransformers.<List<TagBean>>unwrapFlowable())
                .map(new Function<List<TagBean>, List<TagBean>>() {
                    @Override
                    public List<TagBean> apply(List<TagBean> tagBeanList) throws Exception {
                        // The map runs before the subscriber, so every bean already has type 1
                        // when setData receives the list. An empty list passes through unchanged.
                        for (TagBean tagBean : tagBeanList) {
                            tagBean.setType(1);
                        }
                        return tagBeanList;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<List<TagBean>>(null) {
                    @Override
                    public void onNext(List<TagBean> tagBeen) {
                        // The unmodified list instance returned by the map step is what the view
                        // gets.
                        view.setData(tagBeen);
                    }
                }));
    }

}
