/*
 * Reinvest detail presenter that adds nothing to its RxPresenter base class.
 */
package presenter.trade;

import com.aldator.talicaiclient.presenter.trade.ReinvestDetailContract;

import app.base.RxPresenter;

public class ReinvestDetailPresenter extends RxPresenter<ReinvestDetailContract.V> implements ReinvestDetailContract.P {


}
