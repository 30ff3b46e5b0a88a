/*
 * A Dagger factory whose get() and static helper each return a new BrilaZoPresenter.
 */
package app.brilazo;

import dagger.internal.Factory;

public final class BrilaZoPresenterFactory implements Factory<BrilaZoPresenter> {
  @Override
  public BrilaZoPresenter get() {
    return new BrilaZoPresenter();
  }

  public static BrilaZoPresenter newBrilaZoPresenter() {
    return new BrilaZoPresenter();
  }
}
