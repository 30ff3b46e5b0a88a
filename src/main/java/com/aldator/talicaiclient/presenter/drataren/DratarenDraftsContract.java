/*
 * A view receives a ShareDratarenSavedBean either to update or to delete a draft, while the
 * presenter adds nothing to BasePresenter.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;

public interface DratarenDraftsContract {
    interface V extends BaseView {
        void updateDrataren(ShareDratarenSavedBean shareDratarenSavedBean);
        void delDrafts(ShareDratarenSavedBean shareDratarenSavedBean);

    }

    interface P extends BasePresenter<V> {
    }
}
