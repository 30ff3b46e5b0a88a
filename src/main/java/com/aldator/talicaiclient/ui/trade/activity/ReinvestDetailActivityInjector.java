/*
 * Sets up a ReinvestDetailActivity with a ReinvestDetailPresenter for Dagger. Every injection uses
 * the single provider captured at construction, and injectActivity throws for a null activity
 * before handing off to the shared helper.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.ReinvestDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReinvestDetailActivityInjector implements MembersInjector<ReinvestDetailActivity> {
  private final Provider<ReinvestDetailPresenter> presenterProvider;

  public ReinvestDetailActivityInjector(Provider<ReinvestDetailPresenter> presenterProvider) {
    // The provider has to be non-null, and the assertion verifies this only when assertions are
    // on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReinvestDetailActivity> create(
      Provider<ReinvestDetailPresenter> presenterProvider) {
    return new ReinvestDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReinvestDetailActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ReinvestDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper receives the provider rather than a presenter, so it resolves the presenter
    // itself.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
