package app.drataren.presenter;

import dagger.internal.Factory;

/**
 * Returns a new DratarenCategoryPresenter on every get(), so no instance is shared.
 */
public final class DratarenCategoryPresenterFactory implements Factory<DratarenCategoryPresenter> {

  @Override
  public DratarenCategoryPresenter get() {
    return newDratarenCategoryPresenter();
  }

  public static DratarenCategoryPresenter newDratarenCategoryPresenter() {
    return new DratarenCategoryPresenter();
  }
}
