/*
 * Injects a PayingDetailPresenter into a PayingDetailActivity for Dagger. The stored provider is
 * reused across calls, and injectActivity rejects a null activity before the shared helper
 * receives the activity and the provider.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.PayingDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayingDetailActivityInjector implements MembersInjector<PayingDetailActivity> {
  private final Provider<PayingDetailPresenter> presenterProvider;

  public PayingDetailActivityInjector(Provider<PayingDetailPresenter> presenterProvider) {
    // The provider must not be null, and this holds as a checked rule only when assertions are
    // enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayingDetailActivity> create(
      Provider<PayingDetailPresenter> presenterProvider) {
    return new PayingDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayingDetailActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(PayingDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegation passes the provider itself, so the helper decides when get() is called.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
