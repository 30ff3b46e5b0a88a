/*
 * Dagger factory with no dependencies; get and create both return a new
 * TjfaeProductDetailPresenter.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class TjfaeProductDetailPresenterFactory implements Factory<TjfaeProductDetailPresenter> {
    @Override
    public TjfaeProductDetailPresenter get() {
        return new TjfaeProductDetailPresenter();
    }

    public static TjfaeProductDetailPresenter create() {
        return new TjfaeProductDetailPresenter();
    }
}
