/*
 * The view has two entry points, setSegment with a DratarenImageBean and editContent with a
 * String, while the presenter adds one method, getSegment.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.DratarenImageBean;

public interface DratarenTextToImageContract {
    interface V extends BaseView {
        void setSegment(DratarenImageBean dratarenImageBean);

        void editContent(String text);
    }

    interface P extends BasePresenter<V> {
        /**
         * This takes plain text, while the view's setSegment takes a DratarenImageBean.
         */
        void getSegment(String text);
    }
}
