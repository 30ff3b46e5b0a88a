/*
 * Presenter whose only action, loadData, hands null to the view's setData without making any
 * request.
 */
package presenter.trade;

import app.base.RxPresenter;

import com.aldator.talicaiclient.presenter.trade.BankProductContract;

public class BankProductPresenter extends RxPresenter<BankProductContract.V> implements BankProductContract.P {
    @Override
    public void loadData() {
        view.setData(null);
    }
}
