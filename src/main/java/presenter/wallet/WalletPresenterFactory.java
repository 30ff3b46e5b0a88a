/*
 * Dagger factory that creates a new WalletPresenter on each get() call, with no injected
 * dependencies.
 */
package presenter.wallet;

import dagger.internal.Factory;

public final class WalletPresenterFactory implements Factory<WalletPresenter> {
  @Override
  public WalletPresenter get() {
    return newInstance();
  }

  public static WalletPresenter newInstance() {
    return new WalletPresenter();
  }
}
