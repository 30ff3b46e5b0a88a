/*
 * Loads the insurance products attached to a post and hands the list to the view. It also records
 * in shared preferences whether the post has any products. Clicks on an insurance item are
 * reported to analytics with the item and post titles.
 */
package com.aldator.talicaiclient.presenter.insurance;

import app.core.analytics.Analytics;
import com.aldator.domain.network.AssetsInfo;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;

import javax.inject.Inject;

public class PostInsurancePresenter extends BasePresenterImpl<PostInsuranceContract.View>
        implements PostInsuranceContract.Presenter {

    @Inject
    public PostInsurancePresenter() {
    }

    @Override
    public void loadInsuranceData(long postId) {
        addSubscribe(apiManager.getInsuranceApi().getPostInsuranceData(postId)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<AssetsInfo.InsuranceBean>>(null) {
                    @Override
                    public void onNext(List<AssetsInfo.InsuranceBean> insuranceBeens) {
                        handleInsuranceList(insuranceBeens);
                    }

                    private void handleInsuranceList(List<AssetsInfo.InsuranceBean> insuranceBeens) {
                        view.setInsuranceData(insuranceBeens);
                        // The flag is true only for a non-empty list. Each load overwrites it, so
                        // it reflects the most recently loaded post.
                        TLCApp.setSharedPreferences("post_detail_has_insurance", !insuranceBeens.isEmpty());
                    }
                }));
    }

    @Override
    public void track(AssetsInfo.InsuranceBean insuranceBean, String postTitle) {
        // The event properties are alternating key/value entries: the click position as a fixed
        // page label, the insurance item's title and the post title.
        Analytics.track("InsuranceClick", new Object[]{
                "position_click", "帖子详情页",
                "name_insurance", insuranceBean.getTitle(),
                "post_title", postTitle
        });
    }
}
