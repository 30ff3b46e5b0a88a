/*
 * Fills a PortfolioAttentionActivity's presenter slot with a FundAttentionRoostPresenter, the type
 * this injector is bound to. The Provider given to create or the constructor is kept for the
 * injector's lifetime, and every injectMembers call forwards the activity and that provider to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.portfolio.FundAttentionRoostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfolioAttentionActivityMembersInjector implements MembersInjector<PortfolioAttentionActivity> {
  private final Provider<FundAttentionRoostPresenter> presenterProvider;

  public PortfolioAttentionActivityMembersInjector(
      Provider<FundAttentionRoostPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PortfolioAttentionActivity> create(
      Provider<FundAttentionRoostPresenter> presenterProvider) {
    return new PortfolioAttentionActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PortfolioAttentionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a presenter, so the helper decides when get is called.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
