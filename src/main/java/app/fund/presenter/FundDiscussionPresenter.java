/*
 * Loads one page of a fund's discussion posts and hands them, with the total count, to the view.
 */
package app.fund.presenter;

import com.aldator.domain.network.ProductInfo;
import com.aldator.talicaiclient.presenter.fund.FundDiscussionContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

/**
 * 基金讨论
 */
public class FundDiscussionPresenter extends RxPresenter<FundDiscussionContract.View> implements FundDiscussionContract.Presenter {

    @Override
    public void loadFundDiscussionList(int start, int limit, String fundCode) {
        // start and limit page the request; a response with null posts leaves the view untouched,
        // and loading is closed in onComplete rather than in onNext.
        addDisposable(apiClient.getFundApi().getFundDiscussion(fundCode, start, limit)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<ProductInfo>(view) {
                    @Override
                    public void onNext(ProductInfo bean) {
                        if (bean.getPosts() != null) {
                            view.setData(bean.getPosts(), bean.getCount());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.closeLoading();
                    }
                }));
    }
}
