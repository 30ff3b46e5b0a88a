/*
 * Dagger factory without dependencies: get() and provideInstance() each build a new presenter,
 * nothing cached.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

public final class DratarenFallsPresenterFactory implements Factory<DratarenFallsPresenter> {
  @Override
  public DratarenFallsPresenter get() {
    return provideInstance();
  }

  public static DratarenFallsPresenter provideInstance() {
    return new DratarenFallsPresenter();
  }

}
