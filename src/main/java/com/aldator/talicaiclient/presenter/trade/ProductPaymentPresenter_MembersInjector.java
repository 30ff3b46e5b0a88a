/*
 * Injects the local data source, from the Realm helper, and the remote data source, from network
 * services, into a ProductPaymentPresenter through PresenterMembersInjector; create builds it from
 * the two providers.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductPaymentPresenter_MembersInjector implements MembersInjector {
  private final Provider<RealmDbHelper> dbModelProvider;
  private final Provider<NetworkServices> networkModelProvider;

  @Override
  public void injectMembers(Object instance) {
	  // The raw MembersInjector takes Object, so the cast here throws ClassCastException for any
	  // other type.
	  injectFields((ProductPaymentPresenter) instance);
  }

  public ProductPaymentPresenter_MembersInjector(Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert networkModelProvider != null;
    this.networkModelProvider = networkModelProvider;
  }

  public static MembersInjector<ProductPaymentPresenter> create(Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
    return new ProductPaymentPresenter_MembersInjector(dbModelProvider, networkModelProvider);
  }

  public void injectFields(ProductPaymentPresenter instance) {
    // A null instance throws before any provider is used; local is injected before remote.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbModelProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkModelProvider);
  }

}
