/*
 * Dagger factory that creates a new WalletBuyingPresenter on each get() call, with no injected
 * dependencies.
 */
package presenter.wallet;

import dagger.internal.Factory;

public final class WalletBuyingPresenterFactory implements Factory<WalletBuyingPresenter> {
  @Override
  public WalletBuyingPresenter get() {
    return newInstance();
  }

  public static WalletBuyingPresenter newInstance() {
    return new WalletBuyingPresenter();
  }
}
