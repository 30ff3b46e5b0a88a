/*
 * Dagger factory that builds a new MyPostTagPresenter with no dependencies, through both get() and
 * newInstance().
 */
package app.topic.presenter;

import dagger.internal.Factory;

public final class MyPostTagPresenterFactory implements Factory<MyPostTagPresenter> {
  @Override
  public MyPostTagPresenter get() {
    return new MyPostTagPresenter();
  }

  public static MyPostTagPresenter newInstance() {
    return new MyPostTagPresenter();
  }
}
