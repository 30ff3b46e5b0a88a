/*
 * Loads the insurance products attached to a post and records clicks on them. loadProductsData
 * fetches products for the given id, gives them to the view and, when the count is positive,
 * announces visibility with that count on RxBus. track sends an analytics event naming the clicked
 * product and the post title.
 */
package app.insurance.presenter;

import com.aldator.talicaiclient.model.bean.NormalProductBean;
import com.aldator.talicaiclient.model.bean.event.VisiableType;
import com.aldator.talicaiclient.presenter.insurance.PostProductContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.network.ApiClient;
import app.util.RxTransformers;
import app.core.analytics.Analytics;
import app.events.RxBus;

public class PostProductPresenter extends RxPresenter<PostProductContract.View> implements PostProductContract.Presenter {
    @Override
    public void loadProductsData(long f_id) {
        addDisposable(
                ApiClient.getProductApi()
                        .getProducts(f_id)
                        .compose(RxTransformers.<NormalProductBean>unwrapFlowable())
                        .subscribeWith(new ErrorHandlingObserver<NormalProductBean>(null) {
                            @Override
                            public void onNext(NormalProductBean product) {
                                PostProductPresenter.this.view.setProductData(product);
                                // The visibility event is posted only for a positive count, e.g.
                                // count 3 posts VisiableType(true, 3), while count 0 posts
                                // nothing.
                                if(product.getCount()>0)RxBus.getInstance().post(new VisiableType(true,product.getCount()));
                            }
                        })
        );
    }

    @Override
    public void track(NormalProductBean product, String post_title) {
        // Arguments after the event and position names come in name and value pairs, here the
        // product title and the post title.
        Analytics.track(
                "InsuranceClick",
                "position_click",
                "\u5e16\u5b50\u8be6\u60c5\u9875",
                "name_insurance",
                product.getTitle(),
                "post_title",
                post_title
        );
    }
}
