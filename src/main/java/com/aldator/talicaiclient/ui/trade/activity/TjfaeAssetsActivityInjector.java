/*
 * Provides a TjfaeAssetsActivity with its TjfaeAssetsPresenter for Dagger. The constructor or
 * create() captures the provider, and injectActivity rejects a null activity and then delegates
 * the presenter injection to the shared helper.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.TjfaeAssetsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TjfaeAssetsActivityInjector implements MembersInjector<TjfaeAssetsActivity> {
  private final Provider<TjfaeAssetsPresenter> presenterProvider;

  public TjfaeAssetsActivityInjector(Provider<TjfaeAssetsPresenter> presenterProvider) {
    // A non-null provider is required, and it is enforced only with JVM assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TjfaeAssetsActivity> create(
      Provider<TjfaeAssetsPresenter> presenterProvider) {
    return new TjfaeAssetsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TjfaeAssetsActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(TjfaeAssetsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed as-is, so the shared helper obtains the presenter from it.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
