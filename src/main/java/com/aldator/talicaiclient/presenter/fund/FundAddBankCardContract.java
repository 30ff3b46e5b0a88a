/*
 * Declares the view and presenter pair for adding a bank card. The presenter initialises banks,
 * provinces by bank code, and cities by position, and it handles bank selection and saving. The
 * view receives the bank, province and city lists and the bind or update callbacks.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

import java.util.ArrayList;

public interface FundAddBankCardContract {
    interface View extends BaseView {
        void success(FundBankBean bank);
        void addBankCard(String bankcardNo);

        void setBanks(ArrayList<FundBankBean> banks);

        void setProvince(ArrayList<String> provinces);

        void setCitys(ArrayList<String> citys);

        void processBindCard(FundBankCardBean card);

        void updateBankCard(FundBankBean bank);
    }

    interface Presenter extends BasePresenter<View> {
        void initBank();

        void onSelectBank(FundBankBean bank);

        void initBankCard(FundBankBean bankCardBean);

        void initProvinces(String bankCode);

        /**
         * Takes an int position, not a code, unlike initProvinces.
         */
        void initCitys(int position);

        /**
         * Takes every field of the card form as a string, including the region id and the
         * cardholder name.
         */
        void save(String bankId, String bankCardNo, String phone, String regionId, String bankName, String name);

        /**
         * Returns the FundBankBean that the presenter holds.
         */
        FundBankBean getBankCardBean();
    }
}
