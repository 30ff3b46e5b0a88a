/*
 * Dagger factory whose get() and static newInstance() each build a new SharedTradeUserPresenter
 * with its no-argument constructor.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class SharedTradeUserPresenterFactory implements Factory<SharedTradeUserPresenter> {
  @Override
  public SharedTradeUserPresenter get() {
    return new SharedTradeUserPresenter();
  }

  public static SharedTradeUserPresenter newInstance() {
    return new SharedTradeUserPresenter();
  }
}
