/*
 * The presenter's getWalletData takes no arguments, and the view's only callback, setWalletData,
 * accepts a WalletBean.
 */
package com.aldator.talicaiclient.presenter.wallet;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.WalletBean;

public interface WalletChannelContract {
    interface View extends BaseView {
        void setWalletData(WalletBean walletBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getWalletData();
    }
}
