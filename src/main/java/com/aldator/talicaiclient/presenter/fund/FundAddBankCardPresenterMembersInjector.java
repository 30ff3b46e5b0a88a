/*
 * Fills in the data-source dependencies of a FundAddBankCardPresenter after it is constructed. The
 * constructor keeps a RealmDbHelper provider and a NetworkServices provider. injectMembers passes
 * them to PresenterMembersInjector, the local source first and then the remote one. The factory
 * runs this right after creating each presenter.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundAddBankCardPresenterMembersInjector
  implements MembersInjector<FundAddBankCardPresenter>
{
  private static final boolean assertionsDisabled;
  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;
  
  static
  {
    // Fixed to true, so neither constructor null check ever throws and null providers are stored
    // as given.
    assertionsDisabled = true;
  }
  
  public FundAddBankCardPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider)
  {
    if ((!assertionsDisabled) && (dbProvider == null)) {
      throw new AssertionError();
    }
    this.dbProvider = dbProvider;
    if ((!assertionsDisabled) && (networkProvider == null)) {
      throw new AssertionError();
    }
    this.networkProvider = networkProvider;
  }
  
  public static MembersInjector<FundAddBankCardPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider)
  {
    return new FundAddBankCardPresenterMembersInjector(dbProvider, networkProvider);
  }
  
  @Override
  public void injectMembers(FundAddBankCardPresenter presenter)
  {
    // A null presenter fails at once with NullPointerException, before either provider is used.
    if (presenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(presenter, this.dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(presenter, this.networkProvider);
  }
}
