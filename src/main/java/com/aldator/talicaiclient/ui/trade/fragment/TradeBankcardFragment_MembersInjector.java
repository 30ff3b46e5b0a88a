/*
 * Gives a TradeBankcardFragment a NetworkServices object. Unlike the presenter injectors, it uses
 * no shared helper and assigns the fragment's field itself.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeBankcardFragment_MembersInjector implements MembersInjector<TradeBankcardFragment> {
  private final Provider<NetworkServices> provider;

  public TradeBankcardFragment_MembersInjector(Provider<NetworkServices> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<TradeBankcardFragment> create(Provider<NetworkServices> provider) {  
      return new TradeBankcardFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(TradeBankcardFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per injection and its result is written to mHelper, which must therefore be
    // visible from this package.
    instance.mHelper = provider.get();
  }
}
