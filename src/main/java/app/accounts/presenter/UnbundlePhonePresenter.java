package app.accounts.presenter;

import com.aldator.network.ApiClient;

import com.lanbelio.collection.CollectionUtils;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.accounts.UnbundlePhoneContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.Map;

public class UnbundlePhonePresenter extends RxPresenter<UnbundlePhoneContract.View> implements UnbundlePhoneContract.Presenter {
    @Override
    public void unbundlePhoneNumber(int type, String mobile) {
        // The request carries only the "type" and "mobile" keys, passed through as given with no
        // validation here.
        Map<Object, Object> map = CollectionUtils.newHashMap("type", type, "mobile", mobile);
        //noinspection unchecked
        addDisposable(ApiClient.accountService()
                .unbundlePhone(map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }

                    @Override
                    public void onNext(UserBean bean) {

                    }

                })
        );
    }

}
