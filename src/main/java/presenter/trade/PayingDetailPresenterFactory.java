/*
 * Dagger factory for PayingDetailPresenter; each get or newInstance call builds a new presenter
 * with no arguments.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class PayingDetailPresenterFactory implements Factory<PayingDetailPresenter> {
    @Override
    public PayingDetailPresenter get() {
        return newInstance();
    }

    public static PayingDetailPresenter newInstance() {
        return new PayingDetailPresenter();
    }
}
