/*
 * Supplies ModifyPortfolioInfoPresenter instances for dependency injection. Each get call builds a
 * new presenter and runs it through the stored members injector, so it comes back with its data
 * sources filled in. create is a static shortcut for the constructor, and the null check is an
 * assert that only runs when assertions are enabled.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ModifyPortfolioInfoPresenterFactory implements Factory<ModifyPortfolioInfoPresenter> {
  private final MembersInjector<ModifyPortfolioInfoPresenter> membersInjector;

  public ModifyPortfolioInfoPresenterFactory(
      final MembersInjector<ModifyPortfolioInfoPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ModifyPortfolioInfoPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ModifyPortfolioInfoPresenter());
  }

  public static Factory<ModifyPortfolioInfoPresenter> create(
      final MembersInjector<ModifyPortfolioInfoPresenter> membersInjector) {
    return new ModifyPortfolioInfoPresenterFactory(membersInjector);
  }
}
