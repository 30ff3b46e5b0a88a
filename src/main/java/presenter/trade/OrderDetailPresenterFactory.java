/*
 * Dagger factory returning a fresh OrderDetailPresenter from both get() and the static create().
 */
package presenter.trade;

import dagger.internal.Factory;

public final class OrderDetailPresenterFactory implements Factory<OrderDetailPresenter> {
  @Override public OrderDetailPresenter get() {
    return new OrderDetailPresenter();
  }

  public static OrderDetailPresenter create() {
    return new OrderDetailPresenter();
  }

}
