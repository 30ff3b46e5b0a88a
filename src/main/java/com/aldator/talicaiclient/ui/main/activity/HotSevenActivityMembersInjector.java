/*
 * Injects a HotSevenActivity by passing it and a HotSevenPresenterImpl provider to
 * ActivityMembersInjector.injectPresenter. The provider is fixed at construction, and create
 * simply wraps the constructor.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.main.HotSevenPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotSevenActivityMembersInjector implements MembersInjector<HotSevenActivity> {
  private final Provider<HotSevenPresenterImpl> hotSevenPresenterProvider;

  public HotSevenActivityMembersInjector(Provider<HotSevenPresenterImpl> hotSevenPresenterProvider) {
    // With assertions disabled this check is skipped, so a null provider would only surface once
    // injectPresenter uses it.
    assert hotSevenPresenterProvider != null;
    this.hotSevenPresenterProvider = hotSevenPresenterProvider;
  }

  public static MembersInjector<HotSevenActivity> create(
      Provider<HotSevenPresenterImpl> hotSevenPresenterProvider) {
    return new HotSevenActivityMembersInjector(hotSevenPresenterProvider);
  }

  @Override
  public void injectMembers(HotSevenActivity instance) {
    // A null activity is rejected here, before the provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, hotSevenPresenterProvider);
  }
}
