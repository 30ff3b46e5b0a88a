/*
 * Builds a DratarenDetailPresenter for Dagger. Each get() creates a new instance with the
 * no-argument constructor and then runs the members injector on it, so the returned presenter
 * already has its data-source fields set.
 */
package com.aldator.talicaiclient.presenter.drataren;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DratarenDetailPresenterFactory implements Factory<DratarenDetailPresenter> {
  private final MembersInjector<DratarenDetailPresenter> membersInjector;

  public DratarenDetailPresenterFactory(MembersInjector<DratarenDetailPresenter> membersInjector) {
    // Java checks this assert only when assertions are enabled. Without them, a null injector is
    // stored here and is used later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DratarenDetailPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new DratarenDetailPresenter());
  }

  public static Factory<DratarenDetailPresenter> create(
      MembersInjector<DratarenDetailPresenter> membersInjector) {
    return new DratarenDetailPresenterFactory(membersInjector);
  }
}
