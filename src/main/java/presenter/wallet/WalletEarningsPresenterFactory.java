/*
 * Dagger factory that creates a new WalletEarningsPresenter on each get() call, with no injected
 * dependencies.
 */
package presenter.wallet;

import dagger.internal.Factory;

public final class WalletEarningsPresenterFactory implements Factory<WalletEarningsPresenter> {
  @Override
  public WalletEarningsPresenter get() {
    return newInstance();
  }

  public static WalletEarningsPresenter newInstance() {
    return new WalletEarningsPresenter();
  }
}
