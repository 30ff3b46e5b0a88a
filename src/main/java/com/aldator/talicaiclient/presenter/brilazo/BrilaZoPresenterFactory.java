package com.aldator.talicaiclient.presenter.brilazo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a BrilaZoPresenter and fills its data sources through the members injector. Each get()
 * returns a new instance.
 */
public final class BrilaZoPresenterFactory implements Factory<BrilaZoPresenter> {
  private final MembersInjector<BrilaZoPresenter> membersInjector;

  public BrilaZoPresenterFactory(MembersInjector<BrilaZoPresenter> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BrilaZoPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new BrilaZoPresenter());
  }

  public static Factory<BrilaZoPresenter> create(MembersInjector<BrilaZoPresenter> membersInjector) {
    return new BrilaZoPresenterFactory(membersInjector);
  }
}
