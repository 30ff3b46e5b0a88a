/*
 * Dagger factory that returns a new DratarenDetailPresenter, built with its no-argument
 * constructor, on each get call.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

public final class DratarenDetailPresenterFactory implements Factory<DratarenDetailPresenter> {
  @Override
  public DratarenDetailPresenter get() {
    return newDratarenDetailPresenter();
  }

  public static DratarenDetailPresenter newDratarenDetailPresenter() {
    return new DratarenDetailPresenter();
  }

}
