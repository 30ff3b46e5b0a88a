/*
 * Supplies HomeChoicenessPresenter objects for injection: each get call builds a new presenter
 * with its no-argument constructor and runs the stored members injector on it before returning it,
 * and create is a static shortcut to the constructor.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomeChoicenessPresenterFactory implements Factory<HomeChoicenessPresenter> {
  private final MembersInjector<HomeChoicenessPresenter> membersInjector;

  public HomeChoicenessPresenterFactory(
      MembersInjector<HomeChoicenessPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeChoicenessPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new HomeChoicenessPresenter());
  }

  public static Factory<HomeChoicenessPresenter> create(
      MembersInjector<HomeChoicenessPresenter> membersInjector) {
    return new HomeChoicenessPresenterFactory(membersInjector);
  }
}
