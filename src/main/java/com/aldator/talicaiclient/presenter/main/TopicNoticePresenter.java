/*
 * Fetches one page of topic notices in the fixed "skills" category and forwards each returned list
 * of PostInfo unchanged to the view's setData, empty lists included. Errors are left to the shared
 * ErrorHandlingSubscriber bound to the view, and the request is registered through addSubscribe.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TopicNoticePresenter extends BasePresenterImpl<TopicNoticeContract.View> implements TopicNoticeContract.Presenter {

    @Inject
    public TopicNoticePresenter() {
    }

    @Override
    public void getNoticeList(int page) {
        Map<String, Object> params = createPageParams(page);
        // The category string is fixed, while page comes from the caller through createPageParams.
        addSubscribe(remoteDataSource.getTopicApiService().getTopicNoticeList("skills", params)
                .compose(RxTransformers.<List<PostInfo>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<PostInfo>>(this.view) {
                    @Override
                    public void onNext(List<PostInfo> noticeList) {
                        handleNotices(noticeList);
                    }

                    private void handleNotices(List<PostInfo> noticeList) {
                        view.setData(noticeList);
                    }
                }));
    }
}
