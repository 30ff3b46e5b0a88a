/*
 * Gives a ProductDetailActivity its ProductDetailPresenter for Dagger. The provider captured by
 * the constructor or by create() backs every injection, which runs through injectActivity's null
 * check and then through the shared helper.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.ProductDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivityInjector implements MembersInjector<ProductDetailActivity> {
  private final Provider<ProductDetailPresenter> presenterProvider;

  public ProductDetailActivityInjector(Provider<ProductDetailPresenter> presenterProvider) {
    // Non-null provider expected, checked only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductDetailActivity> create(
      Provider<ProductDetailPresenter> presenterProvider) {
    return new ProductDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ProductDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the unresolved provider so that the helper, not this class, obtains the presenter
    // instance.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
