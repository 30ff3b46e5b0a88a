/*
 * Connects a CouponCenterActivity to its CouponCenterPresenter for Dagger. A single provider
 * captured at construction serves every call, and injectActivity rejects null before the shared
 * helper performs the injection.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.CouponCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponCenterActivityInjector implements MembersInjector<CouponCenterActivity> {
  private final Provider<CouponCenterPresenter> presenterProvider;

  public CouponCenterActivityInjector(Provider<CouponCenterPresenter> presenterProvider) {
    // The provider may not be null, and this is verified only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponCenterActivity> create(
      Provider<CouponCenterPresenter> presenterProvider) {
    return new CouponCenterActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponCenterActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(CouponCenterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supplies the provider rather than a presenter instance, so the helper calls get() itself as
    // it needs.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
