/*
 * Gives a WalletEarningsActivity its WalletEarningsPresenter through Dagger by storing the
 * provider once and, on each injectMembers call, forwarding the activity and provider to the
 * shared presenter-injection helper.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.wallet.WalletEarningsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletEarningsActivity_MembersInjector implements MembersInjector<WalletEarningsActivity> {
  /**
   * Final, so one injector always uses the same provider.
   */
  private final Provider<WalletEarningsPresenter> presenterProvider;

  public WalletEarningsActivity_MembersInjector(Provider<WalletEarningsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletEarningsActivity> create(
      Provider<WalletEarningsPresenter> presenterProvider) {
    // Each call builds a separate injector around the given provider.
    return new WalletEarningsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletEarningsActivity instance) {
    // The null check must come first so the helper never receives a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a resolved presenter, is passed along.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
