/*
 * Dagger factory for MMPPostPresenter. Each get or createPresenter call builds a new presenter and
 * passes it through the stored MembersInjector, so callers always get a separate object whose data
 * sources are already filled in.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MMPPostPresenterFactory implements Factory<MMPPostPresenter> {
  /**
   * Injector run on each new presenter; it is assigned once in the constructor.
   */
  private final MembersInjector<MMPPostPresenter> membersInjector;

  @Override
  public MMPPostPresenter get() {
    return createPresenter();
  }

  public MMPPostPresenterFactory(MembersInjector<MMPPostPresenter> membersInjector) {
    // Checked only when JVM assertions are on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public MMPPostPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new MMPPostPresenter());
  }

  public static Factory<MMPPostPresenter> create(
      MembersInjector<MMPPostPresenter> membersInjector) {
    return new MMPPostPresenterFactory(membersInjector);
  }


}
