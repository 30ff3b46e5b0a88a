/*
 * Supplies a ModifyPortfolioInfoActivity with its ModifyPortfolioInfoPresenter through Dagger's
 * MembersInjector contract: a caller builds the injector once via create with a presenter
 * Provider, then calls injectMembers on each activity instance, which passes the instance and that
 * provider to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.portfolio.ModifyPortfolioInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPortfolioInfoActivityMembersInjector implements MembersInjector<ModifyPortfolioInfoActivity> {
  private final Provider<ModifyPortfolioInfoPresenter> presenterProvider;

  public ModifyPortfolioInfoActivityMembersInjector(
      Provider<ModifyPortfolioInfoPresenter> presenterProvider) {

    // This check runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPortfolioInfoActivity> create(
      Provider<ModifyPortfolioInfoPresenter> presenterProvider) {
    return new ModifyPortfolioInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPortfolioInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
