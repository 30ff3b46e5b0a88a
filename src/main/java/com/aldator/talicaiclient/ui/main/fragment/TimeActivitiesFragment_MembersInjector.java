/*
 * Sets mRetrofitHelper on a TimeActivitiesFragment from a NetworkServices provider for Dagger,
 * assigning the field directly rather than through FragmentMembersInjector. injectMembers simply
 * forwards to injectFields.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeActivitiesFragment_MembersInjector implements MembersInjector<TimeActivitiesFragment> {
  private final Provider<NetworkServices> retrofitHelperProvider;

  @Override
  public void injectMembers(TimeActivitiesFragment instance) {
    injectFields(instance);
  }

  public TimeActivitiesFragment_MembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<TimeActivitiesFragment> create(Provider<NetworkServices> retrofitHelperProvider) {
    return new TimeActivitiesFragment_MembersInjector(retrofitHelperProvider);
  }

  public void injectFields(TimeActivitiesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get() runs on every injection, so re-injecting the same fragment overwrites
    // mRetrofitHelper with whatever the binding returns at that moment.
    instance.mRetrofitHelper = retrofitHelperProvider.get();
  }
}
