/*
 * Supplies HomepagePresenter objects: each get call creates a new presenter and runs the stored
 * members injector on it before handing it back, and create is a static shortcut to the
 * constructor.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomepagePresenterFactory implements Factory<HomepagePresenter> {
  private final MembersInjector<HomepagePresenter> membersInjector;

  public HomepagePresenterFactory(MembersInjector<HomepagePresenter> membersInjector) {
    // The null check takes effect only with Java assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomepagePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new HomepagePresenter());
  }

  public static Factory<HomepagePresenter> create(
      MembersInjector<HomepagePresenter> membersInjector) {
    return new HomepagePresenterFactory(membersInjector);
  }
}
