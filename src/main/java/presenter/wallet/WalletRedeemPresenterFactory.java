/*
 * Dagger factory that creates a new WalletRedeemPresenter on each get() call, with no injected
 * dependencies.
 */
package presenter.wallet;

import dagger.internal.Factory;

public final class WalletRedeemPresenterFactory implements Factory<WalletRedeemPresenter> {
  @Override
  public WalletRedeemPresenter get() {
    return newInstance();
  }

  public static WalletRedeemPresenter newInstance() {
    return new WalletRedeemPresenter();
  }
}
