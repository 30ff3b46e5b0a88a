/*
 * Dagger factory whose get and static method each return a new overview page presenter built with
 * no arguments.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

public final class DratarenOverPagePresenterFactory implements Factory<DratarenOverPagePresenter> {
  @Override
  public DratarenOverPagePresenter get() {
    return new DratarenOverPagePresenter();
  }

  public static DratarenOverPagePresenter newDratarenOverPagePresenter() {
    return new DratarenOverPagePresenter();
  }
}
