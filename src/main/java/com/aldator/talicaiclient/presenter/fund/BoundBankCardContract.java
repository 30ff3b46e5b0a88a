/*
 * Declares a presenter and view pair that adds no methods beyond BasePresenter and BaseView, with
 * the presenter typed to this View.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface BoundBankCardContract {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
