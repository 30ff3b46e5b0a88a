/*
 * Loads one page of discussion posts for a fund from the remote fund service and hands the posts
 * and total count to the view.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.domain.network.ProductInfo;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class FundDiscussionPresenter extends BasePresenterImpl<FundDiscussionContract.View> implements FundDiscussionContract.Presenter {

    @Inject
    public FundDiscussionPresenter() {}

    @Override
    public void loadFundDiscussionList(int start, int limit, String fundCode) {
        addSubscribe(remoteDataSource.getFundApiService().getFundDiscussion(fundCode, start, limit)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<ProductInfo>(view) {

                    @Override
                    public void onNext(ProductInfo data) {
                        showDiscussions(data);
                    }

                    public void showDiscussions(ProductInfo data) {
                        // A response with null posts leaves the view unchanged, so the view is not
                        // told about that page at all.
                        if (data.getPosts() != null) {
                            view.setData(data.getPosts(), data.getCount());
                        }
                    }
                }));
    }
}
