/*
 * Sets the mRealmHelper field of a MainTabActivity to a RealmDbHelper taken from the provider
 * given at construction; create just calls the constructor.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.model.db.RealmDbHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTabActivityMembersInjector implements MembersInjector<MainTabActivity> {
  private final Provider<RealmDbHelper> realmHelperProvider;

  public MainTabActivityMembersInjector(Provider<RealmDbHelper> realmHelperProvider) {
    // Skipped unless assertions are enabled, in which case a null provider fails here instead of
    // at get().
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  public static MembersInjector<MainTabActivity> create(Provider<RealmDbHelper> realmHelperProvider) {
    return new MainTabActivityMembersInjector(realmHelperProvider);
  }

  @Override
  public void injectMembers(MainTabActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider anew; sharing of the helper depends on how that provider is
    // scoped.
    instance.mRealmHelper = realmHelperProvider.get();
  }
}
