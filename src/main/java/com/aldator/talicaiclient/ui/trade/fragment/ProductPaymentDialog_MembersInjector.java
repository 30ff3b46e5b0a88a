/*
 * Supplies a ProductPaymentDialog with a ProductPaymentPresenter. The injector keeps one provider,
 * and each injectMembers call forwards it, together with the dialog, to the dialog-fragment
 * helper.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import com.aldator.talicaiclient.base.DialogFragmentMembersInjector;
import presenter.trade.ProductPaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductPaymentDialog_MembersInjector implements MembersInjector<ProductPaymentDialog> {
  private final Provider<ProductPaymentPresenter> provider;

  public ProductPaymentDialog_MembersInjector(Provider<ProductPaymentPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ProductPaymentDialog> create(Provider<ProductPaymentPresenter> provider) {  
      return new ProductPaymentDialog_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ProductPaymentDialog instance) {  
    // A null dialog is rejected here with its own message, before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper gets the provider rather than a ready presenter, so fetching is left to it.
    DialogFragmentMembersInjector.injectPresenter(instance, provider);  }
}
