/*
 * Dagger factory whose get() and static create() each return a new PointsTaskPresenter built with
 * no arguments.
 */
package app.brilazo;

import dagger.internal.Factory;

public final class PointsTaskPresenterFactory implements Factory<PointsTaskPresenter> {
  @Override
  public PointsTaskPresenter get() {
    return new PointsTaskPresenter();
  }

  public static PointsTaskPresenter create() {
    return new PointsTaskPresenter();
  }
}
