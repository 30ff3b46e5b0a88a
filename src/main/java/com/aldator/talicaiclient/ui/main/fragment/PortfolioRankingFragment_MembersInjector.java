/*
 * Dagger members injector that sets a PortfolioRankingFragment's mHelper field straight from a
 * NetworkServices provider, without the shared FragmentMembersInjector helper. injectMembers
 * forwards to injectFields, which checks for null first.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfolioRankingFragment_MembersInjector implements MembersInjector<PortfolioRankingFragment> {
  private final Provider<NetworkServices> retrofitHelperProvider;

  @Override
  public void injectMembers(PortfolioRankingFragment instance) {
    injectFields(instance);
  }

  public PortfolioRankingFragment_MembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<PortfolioRankingFragment> create(Provider<NetworkServices> retrofitHelperProvider) {
    return new PortfolioRankingFragment_MembersInjector(retrofitHelperProvider);
  }

  public void injectFields(PortfolioRankingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, so whether two fragments receive the same
    // NetworkServices depends on the provider's binding. mHelper must be visible from this package
    // for this assignment to compile.
    instance.mHelper = retrofitHelperProvider.get();
  }
}
