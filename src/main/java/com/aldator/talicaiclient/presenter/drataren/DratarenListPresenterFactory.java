/*
 * Builds a DratarenListPresenter for Dagger. Each get() constructs a new presenter and runs the
 * members injector on it, so the presenter has its data sources set before it is returned.
 */
package com.aldator.talicaiclient.presenter.drataren;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DratarenListPresenterFactory implements Factory<DratarenListPresenter> {
  private final MembersInjector<DratarenListPresenter> membersInjector;

  public DratarenListPresenterFactory(MembersInjector<DratarenListPresenter> membersInjector) {
    // This assert takes effect only when assertions are enabled. Otherwise a null injector is
    // stored and is only used later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DratarenListPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new DratarenListPresenter());
  }

  public static Factory<DratarenListPresenter> create(
      MembersInjector<DratarenListPresenter> membersInjector) {
    return new DratarenListPresenterFactory(membersInjector);
  }
}
