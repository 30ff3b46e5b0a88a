/*
 * Builds a new CoursePresenter for Dagger on each get() or newInstance() call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class CoursePresenterFactory implements Factory<CoursePresenter> {
  @Override
  public CoursePresenter get() {
    return new CoursePresenter();
  }

  public static CoursePresenter newInstance() {
    return new CoursePresenter();
  }
}
