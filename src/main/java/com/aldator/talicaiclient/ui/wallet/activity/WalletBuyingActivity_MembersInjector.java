/*
 * Wires a WalletBuyingActivity to its WalletBuyingPresenter provider through Dagger; the provider
 * is fixed at construction and then passed to ActivityMembersInjector.injectPresenter for every
 * activity injected.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.wallet.WalletBuyingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletBuyingActivity_MembersInjector implements MembersInjector<WalletBuyingActivity> {
  private final Provider<WalletBuyingPresenter> presenterProvider;

  public WalletBuyingActivity_MembersInjector(Provider<WalletBuyingPresenter> presenterProvider) {
    // With assertions disabled this line does nothing, so the constructor accepts null.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletBuyingActivity> create(
      Provider<WalletBuyingPresenter> presenterProvider) {
    // Static factory equivalent to the constructor, giving callers the MembersInjector interface
    // type.
    return new WalletBuyingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletBuyingActivity instance) {
    // A null activity fails here with a clear message rather than inside the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
