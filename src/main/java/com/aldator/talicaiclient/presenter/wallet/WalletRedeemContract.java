/*
 * Supports a redemption screen. The presenter loads shares from a list of strings and reacts to
 * all-shares, redeem and bank-card clicks and to a float amount change. It returns the bank card
 * and agreement link directly. The view shows shares, card number, a hint, a card chooser, and
 * button and arrow state, and starts redemption with a product id and amount.
 */
package com.aldator.talicaiclient.presenter.wallet;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金赎回
 */
public interface WalletRedeemContract {
    interface View extends BaseView {
        void setBuyShares(String buyShares);

        void setTotalShares(String totalShares);

        void setBankCardInfo(String accountNo);

        void processRedeem(String productId, String sal);

        void setRedeemHint(String redeemHint);

        void showBankCardView(double redeemSal, List<FundBankCardBean> backCardInfos);

        void setBuyButton(boolean enable);

        void setBankArrow(boolean show);
    }

    interface Presenter extends BasePresenter<View> {
        void getFundShares(ArrayList<String> unAvailsalValue);

        void clickAllShares();

        void clickRedeem();

        void clickBankCard();

        void redeemSharesChange(float intValue);

        void getBuyPreInfo();

        FundBankCardBean getBandcard();

        String getAgreementLink();
    }
}
