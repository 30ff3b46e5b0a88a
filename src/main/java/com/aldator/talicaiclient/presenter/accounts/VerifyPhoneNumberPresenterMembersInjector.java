/*
 * Sets the database helper and network services of a VerifyPhoneNumberPresenter from the providers
 * given at construction. VerifyPhoneNumberPresenterFactory.get() applies this to each new
 * presenter, so the accounts and fund-accounts services are reachable before getVerifyCode or
 * bindPhone runs.
 */
package com.aldator.talicaiclient.presenter.accounts;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPhoneNumberPresenterMembersInjector implements MembersInjector<VerifyPhoneNumberPresenter> {
  private final Provider<RealmDbHelper> dbManager;
  private final Provider<NetworkServices> networkManager;
  
  /**
   * These asserts take effect only with assertions enabled.
   */
  public VerifyPhoneNumberPresenterMembersInjector(Provider<RealmDbHelper> dbManager, Provider<NetworkServices> networkManager){  
    assert dbManager!=null;
    this.dbManager=dbManager;
    assert networkManager!=null;
    this.networkManager=networkManager;
  }
  
  public static MembersInjector<VerifyPhoneNumberPresenter> create(Provider<RealmDbHelper> dbManager , Provider<NetworkServices> networkManager){  
    return  new  VerifyPhoneNumberPresenterMembersInjector(dbManager, networkManager);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberPresenter instance){  
    // A null instance is rejected before either provider is handed on.
    if (instance==null) {   throw new NullPointerException("Cannot inject members into a null reference"); }
    // The providers are passed on unresolved, with the local source assigned before the remote
    // one.
    PresenterMembersInjector.injectLocalDataSource(instance, dbManager);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkManager);
  }
}
