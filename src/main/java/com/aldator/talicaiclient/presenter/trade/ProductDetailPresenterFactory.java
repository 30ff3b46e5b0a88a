/*
 * Dagger factory that creates a ProductDetailPresenter with its constructor and then fills its
 * injected fields through the MembersInjector.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductDetailPresenterFactory implements Factory<ProductDetailPresenter> {
  private final MembersInjector<ProductDetailPresenter> membersInjector;

  public ProductDetailPresenterFactory(MembersInjector<ProductDetailPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ProductDetailPresenter get() {
    // get and newProductDetailPresenter behave the same: each call builds a fresh, injected
    // presenter.
    return MembersInjectors.injectMembers(membersInjector, new ProductDetailPresenter());
  }

  public static Factory<ProductDetailPresenter> create(
      MembersInjector<ProductDetailPresenter> membersInjector) {
    return new ProductDetailPresenterFactory(membersInjector);
  }

  /** Proxies {@link ProductDetailPresenter#ProductDetailPresenter()}. */
  public ProductDetailPresenter newProductDetailPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new ProductDetailPresenter());
  }
}
