/*
 * Supplies Dagger with DratarenCategoryPresenter objects, pairing a plain constructor call with
 * the injector held in membersInjector.
 */
package com.aldator.talicaiclient.presenter.drataren;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds DratarenCategoryPresenter instances. Each get() creates a new instance and injects its
 * members before returning it.
 */
public final class DratarenCategoryPresenterFactory implements Factory<DratarenCategoryPresenter> {
  private final MembersInjector<DratarenCategoryPresenter> membersInjector;

  public DratarenCategoryPresenterFactory(
      MembersInjector<DratarenCategoryPresenter> membersInjector) {
    // The assert checks only when Java assertions are enabled; otherwise a null injector is stored
    // as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DratarenCategoryPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object, so no instance is shared between calls.
    return MembersInjectors.injectMembers(membersInjector, new DratarenCategoryPresenter());
  }

  public static Factory<DratarenCategoryPresenter> create(
      MembersInjector<DratarenCategoryPresenter> membersInjector) {
    return new DratarenCategoryPresenterFactory(membersInjector);
  }
}
