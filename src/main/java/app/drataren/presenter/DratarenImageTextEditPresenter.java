/*
 * Declares no members of its own; all behavior comes from RxPresenter and the contract.
 */
package app.drataren.presenter;

import app.base.RxPresenter;

import com.aldator.talicaiclient.presenter.drataren.DratarenImageTextEditContract;

public class DratarenImageTextEditPresenter extends RxPresenter<DratarenImageTextEditContract.V> implements DratarenImageTextEditContract.P {
}
