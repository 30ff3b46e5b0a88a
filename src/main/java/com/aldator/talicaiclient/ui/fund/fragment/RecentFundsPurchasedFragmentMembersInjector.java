/*
 * Lets Dagger set a RecentFundsPurchasedFragment's mHelper field. create or the constructor keeps
 * the NetworkServices provider, and each injectMembers call stores one value fetched from it.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentFundsPurchasedFragmentMembersInjector implements MembersInjector<RecentFundsPurchasedFragment> {
  private final Provider<NetworkServices> retrofitHelperProvider;

  public RecentFundsPurchasedFragmentMembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<RecentFundsPurchasedFragment> create(Provider<NetworkServices> retrofitHelperProvider) {
    return new RecentFundsPurchasedFragmentMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(RecentFundsPurchasedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mHelper is assigned directly, so it must stay non-private and visible within this package
    // for this line to compile.
    instance.mHelper = retrofitHelperProvider.get();
  }

}
