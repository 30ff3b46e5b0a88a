/*
 * The view accepts a content string through setContent, and the presenter declares nothing beyond
 * BasePresenter.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface DratarenTextEditContract {
    interface V extends BaseView {

        void setContent(String content);
    }

    interface P extends BasePresenter<V> {
    }
}
