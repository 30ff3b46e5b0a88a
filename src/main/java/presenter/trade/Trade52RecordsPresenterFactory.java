/*
 * Dagger factory returning a new Trade52RecordsPresenter from both get() and the static create().
 */
package presenter.trade;

import dagger.internal.Factory;

public final class Trade52RecordsPresenterFactory implements Factory<Trade52RecordsPresenter> {
  @Override
  public Trade52RecordsPresenter get() {
    return new Trade52RecordsPresenter();
  }

  public static Trade52RecordsPresenter create() {
    return new Trade52RecordsPresenter();
  }

}
