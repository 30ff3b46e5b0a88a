/*
 * Injects a WalletRedeemActivity with its WalletRedeemPresenter via Dagger; construction captures
 * the provider and injectMembers delegates each non-null activity to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.wallet.WalletRedeemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletRedeemActivity_MembersInjector implements MembersInjector<WalletRedeemActivity> {
  private final Provider<WalletRedeemPresenter> presenterProvider;

  public WalletRedeemActivity_MembersInjector(Provider<WalletRedeemPresenter> presenterProvider) {
    // The check applies only under enabled assertions.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletRedeemActivity> create(
      Provider<WalletRedeemPresenter> presenterProvider) {
    return new WalletRedeemActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletRedeemActivity instance) {
    // Null activities are rejected with a NullPointerException before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same shared helper serves all four wallet activities, each with its own presenter
    // provider type.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
