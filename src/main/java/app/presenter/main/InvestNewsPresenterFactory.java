/*
 * Dagger factory whose get() and static newInstance() each return a new InvestNewsPresenter built
 * with no arguments.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class InvestNewsPresenterFactory implements Factory<InvestNewsPresenter> {
  @Override
  public InvestNewsPresenter get() {
    return new InvestNewsPresenter();
  }

  public static InvestNewsPresenter newInstance() {
    return new InvestNewsPresenter();
  }
}
