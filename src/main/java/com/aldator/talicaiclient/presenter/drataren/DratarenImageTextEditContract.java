/*
 * Declares an empty view and presenter pair that adds no methods to BaseView or BasePresenter.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface DratarenImageTextEditContract {
    interface V extends BaseView {
    }

    interface P extends BasePresenter<V> {
    }
}
