/*
 * Declares an empty View and Presenter pair; Presenter is bound to View through BasePresenter's
 * type parameter, and neither adds methods.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface ServiceTabNewContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }

}
