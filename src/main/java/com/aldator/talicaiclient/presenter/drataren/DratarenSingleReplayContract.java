/*
 * Declares an empty view and presenter pair; neither interface adds methods to BaseView or
 * BasePresenter.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

/**
 * 功能描述：单条回复的
 */
public interface DratarenSingleReplayContract {
    interface V extends BaseView {

    }

    interface P extends BasePresenter<V> {

    }
}
