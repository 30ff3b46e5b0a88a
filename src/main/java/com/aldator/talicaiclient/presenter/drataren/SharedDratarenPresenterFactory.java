/*
 * Lets Dagger obtain SharedDratarenPresenter objects while leaving how their data sources are set
 * to the stored members injector.
 */
package com.aldator.talicaiclient.presenter.drataren;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds SharedDratarenPresenter instances. Each get() creates a new instance and injects its
 * members before returning it.
 */
public final class SharedDratarenPresenterFactory implements Factory<SharedDratarenPresenter> {
  private final MembersInjector<SharedDratarenPresenter> membersInjector;

  public SharedDratarenPresenterFactory(
      MembersInjector<SharedDratarenPresenter> membersInjector) {
    // This is checked only when Java assertions are enabled; otherwise a null is stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SharedDratarenPresenter get() {
    // The returned object is the one just constructed, after the injector has run on it.
    return MembersInjectors.injectMembers(membersInjector, new SharedDratarenPresenter());
  }

  public static Factory<SharedDratarenPresenter> create(
      MembersInjector<SharedDratarenPresenter> membersInjector) {
    return new SharedDratarenPresenterFactory(membersInjector);
  }
}
