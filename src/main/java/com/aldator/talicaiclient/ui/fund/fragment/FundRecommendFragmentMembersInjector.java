/*
 * Lets Dagger set a FundRecommendFragment's mRetrofitHelper field. The NetworkServices provider is
 * kept at construction, and one value is asked from it on each injectMembers call.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundRecommendFragmentMembersInjector implements MembersInjector<FundRecommendFragment> {
  private final Provider<NetworkServices> retrofitHelperProvider;

  public FundRecommendFragmentMembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<FundRecommendFragment> create(Provider<NetworkServices> retrofitHelperProvider) {
    return new FundRecommendFragmentMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(FundRecommendFragment instance) {
    // A null fragment is rejected before the provider is asked, so no NetworkServices value is
    // fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRetrofitHelper = retrofitHelperProvider.get();
  }

}
