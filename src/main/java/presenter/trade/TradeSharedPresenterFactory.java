/*
 * Dagger factory that creates a new TradeSharedPresenter on each get() call, without any injected
 * dependencies.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class TradeSharedPresenterFactory implements Factory<TradeSharedPresenter> {
    @Override
    public TradeSharedPresenter get() {
        return newInstance();
    }

    public static TradeSharedPresenter newInstance() {
        return new TradeSharedPresenter();
    }
}
