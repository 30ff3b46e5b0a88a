/*
 * Creates a new MyAddressPresenter on each get() call and runs the members injector on it, so
 * every caller receives its own presenter with the data sources set by injection.
 */
package com.aldator.talicaiclient.presenter.brilazo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyAddressPresenterFactory implements Factory<MyAddressPresenter> {
  private final MembersInjector<MyAddressPresenter> membersInjector;

  public MyAddressPresenterFactory(MembersInjector<MyAddressPresenter> membersInjector) {
    // The assert runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MyAddressPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new MyAddressPresenter());
  }

  public static Factory<MyAddressPresenter> create(
      MembersInjector<MyAddressPresenter> membersInjector) {
    return new MyAddressPresenterFactory(membersInjector);
  }
}
