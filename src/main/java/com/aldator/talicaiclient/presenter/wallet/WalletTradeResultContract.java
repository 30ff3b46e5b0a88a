/*
 * Declares an empty view and presenter pair; both interfaces add nothing to BaseView and
 * BasePresenter.
 */
package com.aldator.talicaiclient.presenter.wallet;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

/**
 * @description: 正在处理界面
 */
public interface WalletTradeResultContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
