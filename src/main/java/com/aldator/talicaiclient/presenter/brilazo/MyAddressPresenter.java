/*
 * Loads the user's delivery addresses and sets one as default through the user API, passing the
 * results to the address view. registerEvent subscribes to EventType values on the bus. The list
 * request returns without a call when no one is logged in, while the default-address update has no
 * such check.
 */
package com.aldator.talicaiclient.presenter.brilazo;

import android.support.annotation.NonNull;

import com.aldator.domain.EventType;
import com.aldator.domain.network.UserAdress;
import com.aldator.domain.network.UserAdressAdd;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyAddressPresenter extends BasePresenterImpl<MyAddressContract.View>
        implements MyAddressContract.Presenter {
    @Inject
    public MyAddressPresenter() {
    }

    @Override
    public void registerEvent() {
        super.registerEvent();
        addRxBusSubscribe(EventType.class, new Consumer<EventType>() {
            @Override
            public void accept(@NonNull EventType eventType) throws Exception {
                // Only delete_data and update_success are acted on, and both lead to
                // deleteSuccess; any other EventType is ignored.
                if (eventType == EventType.delete_data) {
                    view.deleteSuccess();
                }
                if (eventType == EventType.update_success) {
                    view.deleteSuccess();
                }
            }
        });
    }

    @Override
    public void getAddressList() {
        if (!TLCApp.isLogin()) {
            return;
        }
        Map<String, Object> mParams = new HashMap<>();
        // The list request always sends deduplicate=true as its only parameter.
        mParams.put("deduplicate", true);
        addSubscribe(remoteDataSource.getUserApiService().getAddress(mParams)
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber<List<UserAdress>>(view) {

                    @Override
                    public void onNext(List<UserAdress> list) {
                        handleAddressList(list);
                    }

                    public void handleAddressList(List<UserAdress> list) {
                        view.addressList(list);
                    }
                }));
    }

    @Override
    public void updateAddress(long adressId, final int index) {
        // The body only sets default to true for the given address id, so nothing else about the
        // address is sent.
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("default", true);
        addSubscribe(remoteDataSource.getUserApiService().putAddress(adressId, mParams)
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber<UserAdressAdd>(view) {
                    @Override
                    public void onNext(UserAdressAdd userAdressAdd) {
                        handleUpdateResult(userAdressAdd);
                    }

                    public void handleUpdateResult(UserAdressAdd userAdressAdd) {
                        // A negative index suppresses the view callback even though the request
                        // succeeded. An index of 0 or more, e.g. 2, reports updateSuccess with the
                        // address id, not with the index.
                        if (index >= 0) {
                            view.updateSuccess(adressId);
                        }
                    }
                }));
    }
}
