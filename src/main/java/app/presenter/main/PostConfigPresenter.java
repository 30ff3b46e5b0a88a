/*
 * Loads the configured posts for a key and hands them to the view. Everything else is inherited
 * from PostActionPresenter.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.util.RxTransformers;
import com.aldator.talicaiclient.model.bean.PostConfigBean;
import com.aldator.talicaiclient.presenter.main.PostConfigurationContract;

public class PostConfigPresenter extends PostActionPresenter implements PostConfigurationContract.P {

    @Override
    public void loadPosts(String key) {
        addDisposable(ApiClient.contentService().getConfigPosts(key)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PostConfigBean>(view) {
                    // view is typed by the parent class, so it is cast here. The attached view
                    // must implement PostConfigurationContract.V, or the cast throws
                    // ClassCastException when data arrives.
                    @Override
                    public void onNext(PostConfigBean postConfigBean) {
                        ((PostConfigurationContract.V) view).setPostsData(postConfigBean);
                    }
                }));
    }

}
