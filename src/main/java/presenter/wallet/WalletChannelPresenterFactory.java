/*
 * Dagger factory that creates a new WalletChannelPresenter on each get() call, with no injected
 * dependencies.
 */
package presenter.wallet;

import dagger.internal.Factory;

public final class WalletChannelPresenterFactory implements Factory<WalletChannelPresenter> {
  @Override
  public WalletChannelPresenter get() {
    return newInstance();
  }

  public static WalletChannelPresenter newInstance() {
    return new WalletChannelPresenter();
  }
}
