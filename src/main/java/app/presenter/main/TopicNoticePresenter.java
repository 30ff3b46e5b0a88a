/*
 * Fetches one page of notice posts for the "skills" topic from the community service and passes
 * them to view.setData. The subscription is handed to addDisposable.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.presenter.main.TopicNoticeContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.List;
import java.util.Map;

public class TopicNoticePresenter extends RxPresenter<TopicNoticeContract.View> implements TopicNoticeContract.Presenter {

    @Override
    public void getNoticeList(int page) {
        // The topic type is fixed, so only the page changes between calls, through
        // getPageParams(page).
        String type = "skills";
        Map<String, Object> params = getPageParams(page);
        ErrorHandlingObserver<List<PostInfo>> subscription = ApiClient.getCommunityService().getTopicNoticeList(type, params)
                .compose(RxTransformers.<List<PostInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PostInfo>>(view) {
                    @Override
                    public void onNext(List<PostInfo> data) {
                        view.setData(data);
                    }
                });
        addDisposable(subscription);
    }

}
