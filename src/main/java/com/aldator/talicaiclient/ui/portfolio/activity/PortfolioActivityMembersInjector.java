/*
 * Wires a PortfolioPresenter into a PortfolioActivity: create wraps a presenter Provider in this
 * injector, and each injectMembers call hands the activity and that same provider to
 * ActivityMembersInjector.injectPresenter, so the injector keeps the provider rather than a
 * presenter.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.portfolio.PortfolioPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfolioActivityMembersInjector implements MembersInjector<PortfolioActivity> {
  private final Provider<PortfolioPresenter> presenterProvider;

  public PortfolioActivityMembersInjector(Provider<PortfolioPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PortfolioActivity> create(
      Provider<PortfolioPresenter> presenterProvider) {
    return new PortfolioActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PortfolioActivity instance) {
    // A null activity is rejected here, before the shared helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
