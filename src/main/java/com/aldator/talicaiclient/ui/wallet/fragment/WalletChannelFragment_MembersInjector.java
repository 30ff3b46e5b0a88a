/*
 * Supplies a WalletChannelFragment with its WalletChannelPresenter through Dagger's
 * MembersInjector contract: the provider is stored at construction, then each injectMembers call
 * passes the fragment and provider to FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.wallet.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import presenter.wallet.WalletChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletChannelFragment_MembersInjector implements MembersInjector<WalletChannelFragment> {
  private final Provider<WalletChannelPresenter> presenterProvider;

  public WalletChannelFragment_MembersInjector(Provider<WalletChannelPresenter> presenterProvider) {  
    // This check runs only with JVM assertions enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletChannelFragment> create(Provider<WalletChannelPresenter> presenterProvider) {  
      return new WalletChannelFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletChannelFragment instance) {  
    // A null fragment fails here, before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
