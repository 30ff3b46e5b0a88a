/*
 * Dagger factory producing a new TjfaeTradeRecordPresenter from both get() and the static
 * create().
 */
package presenter.trade;

import dagger.internal.Factory;

public final class SecurityPresenterFactory implements Factory<TjfaeTradeRecordPresenter> {
  @Override
  public TjfaeTradeRecordPresenter get() {
    return new TjfaeTradeRecordPresenter();
  }

  public static TjfaeTradeRecordPresenter create() {
    return new TjfaeTradeRecordPresenter();
  }

}
