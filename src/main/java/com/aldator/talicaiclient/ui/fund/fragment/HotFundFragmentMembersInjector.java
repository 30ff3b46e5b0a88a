/*
 * Lets Dagger set a HotFundFragment's mHelper field from a NetworkServices provider kept at
 * construction. This field name differs from the mRetrofitHelper that FundRecommendFragment
 * receives.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotFundFragmentMembersInjector implements MembersInjector<HotFundFragment> {
  private final Provider<NetworkServices> retrofitHelperProvider;

  public HotFundFragmentMembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<HotFundFragment> create(Provider<NetworkServices> retrofitHelperProvider) {
    return new HotFundFragmentMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(HotFundFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One value is taken from the provider per injectMembers call, so injecting the same fragment
    // twice overwrites mHelper.
    instance.mHelper = retrofitHelperProvider.get();
  }

}
