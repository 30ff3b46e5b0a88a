/*
 * Declares a reinvestment detail view and presenter pair that add no methods beyond BaseView and
 * BasePresenter.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface ReinvestDetailContract {

    interface V extends BaseView {
    }

    interface P extends BasePresenter<V> {

    }
}
