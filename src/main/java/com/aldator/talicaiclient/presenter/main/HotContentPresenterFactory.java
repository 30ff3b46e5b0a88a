/*
 * Supplies HotContentPresenter objects: each get call makes a new presenter and runs the stored
 * members injector on it before returning it, and create wraps the constructor.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HotContentPresenterFactory implements Factory<HotContentPresenter> {
  private final MembersInjector<HotContentPresenter> membersInjector;

  public HotContentPresenterFactory(
      MembersInjector<HotContentPresenter> membersInjector) {
    // Checked only when Java assertions are on, so otherwise a null injector is stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HotContentPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new HotContentPresenter());
  }

  public static Factory<HotContentPresenter> create(
      MembersInjector<HotContentPresenter> membersInjector) {
    return new HotContentPresenterFactory(membersInjector);
  }
}
