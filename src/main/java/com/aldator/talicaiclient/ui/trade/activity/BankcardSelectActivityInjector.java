/*
 * Fills the NetworkServices field of a BankcardSelectActivity for Dagger. injectMembers forwards
 * to injectActivity, which checks for null and then writes the field directly instead of using the
 * shared presenter helper.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankcardSelectActivityInjector implements MembersInjector<BankcardSelectActivity> {
  private final Provider<NetworkServices> helperProvider;

  public BankcardSelectActivityInjector(Provider<NetworkServices> helperProvider) {
    // A non-null provider is required, but it is checked only when assertions are enabled.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<BankcardSelectActivity> create(
      Provider<NetworkServices> helperProvider) {
    return new BankcardSelectActivityInjector(helperProvider);
  }

  @Override
  public void injectMembers(BankcardSelectActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BankcardSelectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per injection, so whether activities share one NetworkServices depends on
    // the provider's binding. mHelper must be visible from this package.
    instance.mHelper = helperProvider.get();
  }
}
