/*
 * Creates ProductPaymentPresenter for Dagger. Every get builds a new instance and runs the members
 * injector over it, so each presenter has its data sources before it is returned.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductPaymentPresenter_Factory implements Factory<ProductPaymentPresenter> {
  /**
   * Fills the new presenter's data source fields in createInstance.
   */
  private final MembersInjector<ProductPaymentPresenter> membersInjector;

  @Override
  public ProductPaymentPresenter get() {
	return createInstance();
  }

  public ProductPaymentPresenter_Factory(MembersInjector<ProductPaymentPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public ProductPaymentPresenter createInstance() {
      // MembersInjectors.injectMembers runs the injector on the new object and returns that
      // object.
      return MembersInjectors.injectMembers(membersInjector, new ProductPaymentPresenter());
  }

  public static Factory<ProductPaymentPresenter> create(MembersInjector<ProductPaymentPresenter> membersInjector) {
    return new ProductPaymentPresenter_Factory(membersInjector);
  }
}
