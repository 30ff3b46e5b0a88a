/*
 * Sets a FundRedeemPresenter's local and remote data sources from a database-helper provider and a
 * network-services provider. The assignments are handed to PresenterMembersInjector. The package's
 * factory calls it right after constructing each presenter, so the presenter's requests come after
 * this step.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundRedeemPresenterMembersInjector implements MembersInjector<FundRedeemPresenter> {
  private static final boolean $assertionsDisabled;
  
  private final Provider<RealmDbHelper> dbProvider;
  
  private final Provider<NetworkServices> networkProvider;
  
  static {
    // Fixed to true, so neither null check in the constructor ever throws.
    $assertionsDisabled = true;
  }
  
  public FundRedeemPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    if (!$assertionsDisabled && dbProvider == null)
      throw new AssertionError(); 
    this.dbProvider = dbProvider;
    if (!$assertionsDisabled && networkProvider == null)
      throw new AssertionError();  
    this.networkProvider = networkProvider;
  }
  
  public static MembersInjector<FundRedeemPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new FundRedeemPresenterMembersInjector(dbProvider, networkProvider);
  }
  
  @Override
  public void injectMembers(FundRedeemPresenter presenter) {
    // Forwards to injectPresenter, where the null check lives.
    injectPresenter(presenter);
  }
  
  public void injectPresenter(FundRedeemPresenter presenter) {
    if (presenter != null) {
      // The providers themselves are handed over, local source first, then remote.
      PresenterMembersInjector.injectLocalDataSource(presenter, this.dbProvider);
      PresenterMembersInjector.injectRemoteDataSource(presenter, this.networkProvider);
      return;
    } 
    // Null input raises NullPointerException with a message rather than being ignored.
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
