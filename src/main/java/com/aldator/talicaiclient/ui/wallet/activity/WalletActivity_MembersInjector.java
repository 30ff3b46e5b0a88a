/*
 * Supplies a WalletActivity's presenter through Dagger: create or the constructor stores a
 * WalletPresenter provider, and injectMembers hands each non-null activity plus that provider to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.wallet.WalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletActivity_MembersInjector implements MembersInjector<WalletActivity> {
  /**
   * Kept for the injector's lifetime and shared by every activity it injects.
   */
  private final Provider<WalletPresenter> presenterProvider;

  public WalletActivity_MembersInjector(Provider<WalletPresenter> presenterProvider) {
    // Only checked when Java assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletActivity> create(
      Provider<WalletPresenter> presenterProvider) {
    return new WalletActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
