/*
 * Supplies PortfolioConfigPresenter instances to the dependency injector. get builds a presenter
 * with its no-argument constructor, then hands it to the stored members injector so its fields are
 * injected before it is returned.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PortfolioConfigPresenterFactory implements Factory<PortfolioConfigPresenter> {
  private final MembersInjector<PortfolioConfigPresenter> membersInjector;

  public PortfolioConfigPresenterFactory(
      MembersInjector<PortfolioConfigPresenter> membersInjector) {
    // The check is an assert, so it runs only when assertions are enabled. Otherwise a null
    // injector is accepted here and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PortfolioConfigPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new PortfolioConfigPresenter());
  }

  public static Factory<PortfolioConfigPresenter> create(
      MembersInjector<PortfolioConfigPresenter> membersInjector) {
    return new PortfolioConfigPresenterFactory(membersInjector);
  }
}
