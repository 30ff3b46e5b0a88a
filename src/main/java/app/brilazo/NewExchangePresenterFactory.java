/*
 * Dagger factory whose get() and static create() each return a new NewExchangePresenter built with
 * no arguments.
 */
package app.brilazo;

import dagger.internal.Factory;

public final class NewExchangePresenterFactory implements Factory<NewExchangePresenter> {
  @Override
  public NewExchangePresenter get() {
    return new NewExchangePresenter();
  }

  public static NewExchangePresenter create() {
    return new NewExchangePresenter();
  }
}
