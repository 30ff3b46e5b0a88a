/*
 * Dagger Factory that builds a fresh CouponCenterPresenter on each get call; the static method
 * does the same without a factory.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class CouponCenterPresenterFactory implements Factory<CouponCenterPresenter> {
  @Override
  public CouponCenterPresenter get() {
    return new CouponCenterPresenter();
  }

  public static CouponCenterPresenter newCouponCenterPresenter() {
    return new CouponCenterPresenter();
  }
}
