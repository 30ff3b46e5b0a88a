/*
 * Defines the calls between a bank-card entry screen and its presenter. The presenter fills the
 * province, city and bank pickers, submits the entered card fields and exposes a BankCardBean
 * through getBankCardBean. The view receives the resulting card or a message.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.BankCardBean;

import java.util.ArrayList;

public interface AddBankCardContract {

    interface View extends BaseView {

        void success(BankCardBean bankCardBean);

        void setProvince(ArrayList<String> list);

        void setCitys(ArrayList<String> list);

        void setBanks(ArrayList<String> list);

        void updateBankCard(BankCardBean bankCardBean);

        void addBankCard(String msg);

    }

    interface Presenter extends BasePresenter<View> {

        void initProvinces();

        /**
         * initCitys takes an int index, not a name, so the city list delivered through setCitys
         * depends on a position the caller chooses.
         */
        void initCitys(int index);

        void initBank();

        /**
         * All six card fields arrive as Strings in the order name, city, card, idcard, bank,
         * phone. Swapping two of them still compiles but passes the wrong values.
         */
        void save(String name, String city, String card, String idcard, String bank, String phone);

        void initBankCard(BankCardBean bankCardBean, String msg);

        BankCardBean getBankCardBean();
    }
}
