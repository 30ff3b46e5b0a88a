/*
 * Declares an empty presenter and view pair, so all behaviour comes from BasePresenter and
 * BaseView.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface OrderDetailContract {
    interface  Presenter extends BasePresenter<View> {

    }

    interface  View extends BaseView {

    }
}
