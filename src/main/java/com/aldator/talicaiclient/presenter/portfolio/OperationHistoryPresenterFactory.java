/*
 * Supplies OperationHistoryPresenter instances for dependency injection. Each get call builds a
 * new presenter and runs it through the stored members injector, so its data sources are set.
 * create is a static shortcut for the constructor, and the null check is an assert that only runs
 * when assertions are enabled.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OperationHistoryPresenterFactory implements Factory<OperationHistoryPresenter> {
  private final MembersInjector<OperationHistoryPresenter> membersInjector;

  public OperationHistoryPresenterFactory(
      final MembersInjector<OperationHistoryPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OperationHistoryPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new OperationHistoryPresenter());
  }

  public static Factory<OperationHistoryPresenter> create(
      final MembersInjector<OperationHistoryPresenter> membersInjector) {
    return new OperationHistoryPresenterFactory(membersInjector);
  }
}
