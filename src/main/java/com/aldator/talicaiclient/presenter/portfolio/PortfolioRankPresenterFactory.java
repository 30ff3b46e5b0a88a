/*
 * Dagger factory for PortfolioRankPresenter: each get() builds a new presenter with the
 * no-argument constructor and runs the stored members injector on it, so every call returns a
 * separate instance whose data sources are already set.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * This is used to help inject dependencies of {@link PortfolioRankPresenter}.
 */
@SuppressWarnings("unchecked")
public final class PortfolioRankPresenterFactory implements Factory<PortfolioRankPresenter> {
  private final MembersInjector<PortfolioRankPresenter> membersInjector;

  public PortfolioRankPresenterFactory(MembersInjector<PortfolioRankPresenter> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PortfolioRankPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new PortfolioRankPresenter());
  }

  public static Factory<PortfolioRankPresenter> create(MembersInjector<PortfolioRankPresenter> membersInjector) {
    return new PortfolioRankPresenterFactory(membersInjector);
  }
}
