/*
 * Creates a new NewExchangePresenter on each get() call and runs the members injector on it, so
 * every caller gets its own presenter whose data sources are set by injection.
 */
package com.aldator.talicaiclient.presenter.brilazo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NewExchangePresenterFactory implements Factory<NewExchangePresenter> {
  private final MembersInjector<NewExchangePresenter> membersInjector;

  public NewExchangePresenterFactory(MembersInjector<NewExchangePresenter> membersInjector) {
    // The assert runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public NewExchangePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new NewExchangePresenter());
  }

  public static Factory<NewExchangePresenter> create(
      MembersInjector<NewExchangePresenter> membersInjector) {
    return new NewExchangePresenterFactory(membersInjector);
  }
}
