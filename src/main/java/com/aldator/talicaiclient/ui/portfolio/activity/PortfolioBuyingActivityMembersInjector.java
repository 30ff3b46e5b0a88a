/*
 * Injects a PortfolioBuyingPresenter into a PortfolioBuyingActivity through Dagger's
 * MembersInjector interface; the static create factory and the public constructor build the same
 * injector around one presenter Provider, and injectMembers checks the activity for null before
 * delegating to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.portfolio.PortfolioBuyingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfolioBuyingActivityMembersInjector implements MembersInjector<PortfolioBuyingActivity> {
  private final Provider<PortfolioBuyingPresenter> presenterProvider;

  public PortfolioBuyingActivityMembersInjector(
      Provider<PortfolioBuyingPresenter> presenterProvider) {

    // Checked only when assertions are enabled; with them off, a null provider is accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PortfolioBuyingActivity> create(
      Provider<PortfolioBuyingPresenter> presenterProvider) {
    return new PortfolioBuyingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PortfolioBuyingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
