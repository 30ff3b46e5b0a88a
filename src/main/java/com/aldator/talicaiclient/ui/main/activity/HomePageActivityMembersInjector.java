/*
 * Fills the mRetrofitHelper field of a HomePageActivity with a NetworkServices object from the
 * provider fixed at construction. create is a static shortcut for the constructor, and
 * injectMembers must run before the activity reads that field.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageActivityMembersInjector implements MembersInjector<HomePageActivity> {
  private final Provider<NetworkServices> retrofitHelperProvider;

  public HomePageActivityMembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
    // The assert only checks when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at get() inside injectMembers.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<HomePageActivity> create(
      Provider<NetworkServices> retrofitHelperProvider) {
    return new HomePageActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(HomePageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share one NetworkServices depends
    // on the provider's own scope.
    instance.mRetrofitHelper = retrofitHelperProvider.get();
  }
}
