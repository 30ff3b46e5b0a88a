/*
 * Dagger factory for the list presenter: get and the static method each build a new presenter with
 * no arguments on every call.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

public final class DratarenListPresenterFactory implements Factory<DratarenListPresenter> {
  @Override
  public DratarenListPresenter get() {
    return new DratarenListPresenter();
  }

  public static DratarenListPresenter newDratarenListPresenter() {
    return new DratarenListPresenter();
  }
}
