/*
 * Dagger factory that builds a new DratarenSelectTopicPresenter on each get call, with no injected
 * dependencies.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

public final class DratarenSelectTopicPresenterFactory implements Factory<DratarenSelectTopicPresenter> {
  @Override
  public DratarenSelectTopicPresenter get() {
    return newInstance();
  }

  public static DratarenSelectTopicPresenter newInstance() {
    return new DratarenSelectTopicPresenter();
  }
}
