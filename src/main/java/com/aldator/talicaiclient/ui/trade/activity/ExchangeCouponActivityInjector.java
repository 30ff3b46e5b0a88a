/*
 * Attaches an ExchangeCouponPresenter to an ExchangeCouponActivity for Dagger. injectMembers and
 * injectActivity do the same work; the latter throws a NullPointerException for a null activity
 * and otherwise delegates to the shared helper with the stored provider.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.ExchangeCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeCouponActivityInjector implements MembersInjector<ExchangeCouponActivity> {
  private final Provider<ExchangeCouponPresenter> presenterProvider;

  public ExchangeCouponActivityInjector(Provider<ExchangeCouponPresenter> presenterProvider) {
    // A non-null provider is expected, and the assertion catches a null only when assertions are
    // enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExchangeCouponActivity> create(
      Provider<ExchangeCouponPresenter> presenterProvider) {
    return new ExchangeCouponActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExchangeCouponActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ExchangeCouponActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper receives the provider, not a presenter, and resolves it.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
