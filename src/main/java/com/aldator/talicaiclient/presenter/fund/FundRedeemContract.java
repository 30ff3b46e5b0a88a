/*
 * Declares the view and presenter pair for redeeming fund shares. The presenter takes share
 * changes, card ids, clicks on all shares, card and redeem, and the fund info. The view receives
 * the share text, the card and hint text, the card picker, the arrow state and the redeem call.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;

import java.util.ArrayList;
import java.util.List;

public interface FundRedeemContract {
    interface View extends BaseView {
        void setBuyButton(boolean enable);
        void setTotalShares(String hasShares);
        void setBuyShares(String shares);
        void setBankCardInfo(String content);
        void setRedeemHint(String hint);
        /**
         * Takes a List, while the presenter's getFundShares takes an ArrayList of card ids.
         */
        void showBankCardView(double hasShares, List<FundBankCardBean> cards);
        void setBankArrow(boolean isOpen);
        /**
         * Opens the verification step with the fund code, trade account, share type, amount and the
         * card's pay type.
         */
        void processRedeem(String fundCode, String tradeAccount, String shareType, String amount, int payType);
        void showToastInfo(String msg);
    }


    interface Presenter extends BasePresenter<View> {
        /**
         * Takes shares as a float, while showBankCardView takes held shares as a double.
         */
        void redeemSharesChange(float shares);
        void getFundShares(ArrayList<String> cardIDS);
        void clickAllShares();
        void clickBankCard();
        void clickRedeem();

        void setFundInfo(FundBean fundInfo);
        void getBuyPreInfo();
        /**
         * Returns the FundBankCardBean that the presenter holds.
         */
        FundBankCardBean getBandcard();
        String getAgreementLink();
    }
}
