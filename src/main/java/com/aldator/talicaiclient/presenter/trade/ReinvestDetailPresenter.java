/*
 * A presenter with no behaviour beyond BasePresenterImpl, created by Dagger through its injectable
 * constructor.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenterImpl;

import javax.inject.Inject;

public class ReinvestDetailPresenter extends BasePresenterImpl<ReinvestDetailContract.V> implements ReinvestDetailContract.P {
    @Inject
    public ReinvestDetailPresenter() {
    }
}
