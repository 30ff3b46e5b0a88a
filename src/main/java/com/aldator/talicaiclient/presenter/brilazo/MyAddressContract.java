/*
 * Pairs a view and a presenter for a list of UserAdress entries. The presenter fetches the list
 * and updates one address, and the view takes the list, an update result by id and a delete
 * result.
 */
package com.aldator.talicaiclient.presenter.brilazo;

import com.aldator.domain.network.UserAdress;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface MyAddressContract {
    interface Presenter extends BasePresenter<View> {
        void getAddressList();

        /**
         * The default flag is an int rather than a boolean, and the long id matches the one
         * updateSuccess receives.
         */
        void updateAddress(long addressId, int isDefault);
    }

    interface View extends BaseView {
        void addressList(List<UserAdress> listNew);

        void updateSuccess(long addressId);

        void deleteSuccess();
    }
}
