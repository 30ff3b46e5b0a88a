/*
 * Declares an assets view, given one AssetsInfo and an isDesc flag, and a presenter whose only
 * call, loadAssetsInfo, takes no arguments.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.AssetsInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface PersonalAssetsContract {
    interface View extends BaseView {
        void setUserAssets(AssetsInfo assetsInfo, boolean isDesc);
    }

    interface Presenter extends BasePresenter<View> {
        void loadAssetsInfo();
    }
}
