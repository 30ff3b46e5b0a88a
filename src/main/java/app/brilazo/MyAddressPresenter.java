/*
 * Presenter for an address list screen. It fetches the user's addresses with a deduplicate flag,
 * marks one address as default through putAddress, and relays bus events to the view. Each request
 * is unwrapped with unwrapFlowable, handled by an ErrorHandlingObserver bound to the view, and
 * registered with addDisposable. registerEvent must run for the EventType subscription to exist.
 */
package app.brilazo;

import android.support.annotation.NonNull;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserAdress;
import com.aldator.domain.network.UserAdressAdd;
import com.aldator.talicaiclient.presenter.brilazo.MyAddressContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressPresenter extends RxPresenter<MyAddressContract.View> implements MyAddressContract.Presenter {

    @Override
    public void registerEvent() {
        // The base registration runs before the EventType subscription is added.
        super.registerEvent();

        subscribeEvent(EventType.class, new Consumer<EventType>() {
            @Override
            public void accept(@NonNull EventType myEventType) throws Exception {
                // Both delete_data and update_success end in view.deleteSuccess(), and any other
                // EventType value is ignored.
                if (myEventType == EventType.delete_data) {
                    view.deleteSuccess();
                }
                if (myEventType == EventType.update_success) {
                    view.deleteSuccess();
                }
            }
        });
    }

    @Override
    public void getAddressList() {
        // Without a logged-in user no request is made, and the view gets no callback.
        if (!AldatorApplication.isLogin()) return;
        Map<String, Boolean> map = new HashMap<>();
        // The query map carries only deduplicate=true.
        map.put("deduplicate", true);
        addDisposable(apiManager.getMainApi().getAddress(map)
                .compose(RxTransformers.<List<UserAdress>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<UserAdress>>(view) {
                    @Override
                    public void onNext(List<UserAdress> response) {
                        view.addressList(response);
                    }
                }));
    }


    @Override
    public void updateAddress(final long id, final int position) {
        Map<String, Object> map = new HashMap<>();
        // The body sets only default=true. Unlike getAddressList, this method makes no login
        // check.
        map.put("default", true);
        addDisposable(apiManager.getMainApi().putAddress(id, map)
                .compose(RxTransformers.<UserAdressAdd>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserAdressAdd>(view) {
                    @Override
                    public void onNext(UserAdressAdd response) {
                        // The request is always sent, but a negative position suppresses the view
                        // callback. For example, position -1 updates silently, while 0 calls
                        // updateSuccess(id).
                        if (position >= 0) {
                            view.updateSuccess(id);
                        }
                    }
                }));
    }
}
