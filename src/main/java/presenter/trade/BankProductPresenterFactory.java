/*
 * Dagger Factory that builds a fresh BankProductPresenter on each get call; the static method does
 * the same without a factory.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class BankProductPresenterFactory implements Factory<BankProductPresenter> {
  @Override
  public BankProductPresenter get() {
    return new BankProductPresenter();
  }

  public static BankProductPresenter newBankProductPresenter() {
    return new BankProductPresenter();
  }
}
