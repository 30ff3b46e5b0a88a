/*
 * Dagger Factory that builds a fresh ReinvestOrdersPresenter on each get call; the static method
 * does the same without a factory.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<ReinvestOrdersPresenter> {
  @Override
  public ReinvestOrdersPresenter get() {
    return new ReinvestOrdersPresenter();
  }

  public static ReinvestOrdersPresenter newReinvestOrdersPresenter() {
    return new ReinvestOrdersPresenter();
  }
}
