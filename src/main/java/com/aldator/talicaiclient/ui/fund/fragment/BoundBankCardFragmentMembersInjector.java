/*
 * Fills a BoundBankCardFragment's network field through Dagger's MembersInjector contract, taking
 * the value from a NetworkServices provider held since construction.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.aldator.talicaiclient.model.network.NetworkServices;

public final class BoundBankCardFragmentMembersInjector implements MembersInjector<BoundBankCardFragment> {
  private final Provider<NetworkServices> retrofitHelperProvider;

  public BoundBankCardFragmentMembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
    // Assertions run only under -ea, so otherwise a null provider is stored and fails at the first
    // injection.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<BoundBankCardFragment> create(
      Provider<NetworkServices> retrofitHelperProvider) {
    return new BoundBankCardFragmentMembersInjector(retrofitHelperProvider);
}

  @Override
  public void injectMembers(BoundBankCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigning the field directly requires mRetrofitHelper to be non-private; get() runs on every
    // call.
    instance.mRetrofitHelper = retrofitHelperProvider.get();
  }
}
