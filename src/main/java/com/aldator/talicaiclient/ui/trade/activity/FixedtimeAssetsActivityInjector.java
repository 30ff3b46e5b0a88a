/*
 * Injects a FixedtimeAssetsPresenter into a FixedtimeAssetsActivity on Dagger's behalf. The
 * provider is fixed at construction, and each injection passes through injectActivity, which
 * refuses a null target and then relies on the shared helper to set the presenter.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.FixedtimeAssetsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixedtimeAssetsActivityInjector implements MembersInjector<FixedtimeAssetsActivity> {
  private final Provider<FixedtimeAssetsPresenter> presenterProvider;

  public FixedtimeAssetsActivityInjector(Provider<FixedtimeAssetsPresenter> presenterProvider) {
    // The caller must pass a non-null provider, and the assert enforces this only when JVM
    // assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FixedtimeAssetsActivity> create(
      Provider<FixedtimeAssetsPresenter> presenterProvider) {
    return new FixedtimeAssetsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FixedtimeAssetsActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(FixedtimeAssetsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands the provider itself to the helper so it can obtain the presenter.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
