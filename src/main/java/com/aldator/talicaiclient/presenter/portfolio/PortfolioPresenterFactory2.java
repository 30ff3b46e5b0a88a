/*
 * Supplies PortfolioPresenter instances to the dependency injector. get builds the presenter with
 * its no-argument constructor and passes it through the stored members injector, which injects its
 * fields before it is returned.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PortfolioPresenterFactory2 implements Factory<PortfolioPresenter> {
  private final MembersInjector<PortfolioPresenter> membersInjector;

  public PortfolioPresenterFactory2(
      MembersInjector<PortfolioPresenter> membersInjector) {
    // The check is an assert, so it runs only when assertions are enabled. Otherwise a null
    // injector is stored and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PortfolioPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new PortfolioPresenter());
  }

  public static Factory<PortfolioPresenter> create(
      MembersInjector<PortfolioPresenter> membersInjector) {
    return new PortfolioPresenterFactory2(membersInjector);
  }
}
