/*
 * Supplies PortfolioBuyingPresenter instances to the dependency injector. get builds the presenter
 * with its no-argument constructor and passes it to the stored members injector, which injects its
 * fields before the presenter is returned.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PortfolioDetailPresenterFactory implements Factory<PortfolioBuyingPresenter> {
  private final MembersInjector<PortfolioBuyingPresenter> membersInjector;

  public PortfolioDetailPresenterFactory(
      MembersInjector<PortfolioBuyingPresenter> membersInjector) {
    // The check is an assert, so it runs only when assertions are enabled. Otherwise a null
    // injector is stored and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PortfolioBuyingPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new PortfolioBuyingPresenter());
  }

  public static Factory<PortfolioBuyingPresenter> create(
      MembersInjector<PortfolioBuyingPresenter> membersInjector) {
    return new PortfolioDetailPresenterFactory(membersInjector);
  }
}
