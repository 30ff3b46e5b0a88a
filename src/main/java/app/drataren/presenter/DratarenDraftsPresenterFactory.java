/*
 * Dagger factory that returns a new DratarenDraftsPresenter, built with its no-argument
 * constructor, on each get call.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

public final class DratarenDraftsPresenterFactory implements Factory<DratarenDraftsPresenter> {
  @Override
  public DratarenDraftsPresenter get() {
    return newDratarenDraftsPresenter();
  }

  public static DratarenDraftsPresenter newDratarenDraftsPresenter() {
    return new DratarenDraftsPresenter();
  }

}
