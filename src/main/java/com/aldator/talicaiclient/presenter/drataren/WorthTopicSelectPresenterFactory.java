/*
 * Supplies Dagger with WorthTopicSelectPresenter objects; get() constructs one with the
 * no-argument constructor and runs the stored members injector on it.
 */
package com.aldator.talicaiclient.presenter.drataren;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WorthTopicSelectPresenterFactory implements Factory<WorthTopicSelectPresenter> {
  private final MembersInjector<WorthTopicSelectPresenter> membersInjector;

  public WorthTopicSelectPresenterFactory(
      MembersInjector<WorthTopicSelectPresenter> membersInjector) {
    // Null is caught here only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WorthTopicSelectPresenter get() {
    // Each call returns a new, injected instance, and none is cached.
    return MembersInjectors.injectMembers(membersInjector, new WorthTopicSelectPresenter());
  }

  public static Factory<WorthTopicSelectPresenter> create(
      MembersInjector<WorthTopicSelectPresenter> membersInjector) {
    return new WorthTopicSelectPresenterFactory(membersInjector);
  }
}
