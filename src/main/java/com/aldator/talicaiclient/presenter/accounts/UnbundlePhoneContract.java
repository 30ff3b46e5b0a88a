/*
 * Couples a phone unbinding screen with a presenter that performs the unbinding from a type and a
 * bind time. The screen's view adds nothing to BaseView.
 */
package com.aldator.talicaiclient.presenter.accounts;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface UnbundlePhoneContract {
    interface View extends BaseView {

    }
    interface Presenter extends BasePresenter<View> {
        /**
         * 解绑手机
         * @param type
         * @param bind_time
         */
        void unbundlePhoneNumber(int type,String bind_time);
    }
}
