/*
 * Fills the local database helper and the network services of an IdentityAuthenticationPresenter
 * from the two providers supplied at construction. AccountInfoPresenterFactory.get() runs this on
 * every presenter it creates, so those members are set before the presenter is returned.
 */
package com.aldator.talicaiclient.presenter.accounts;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountInfoPresenterMembersInjector implements MembersInjector<IdentityAuthenticationPresenter> {
  private final Provider<RealmDbHelper> dbManager;
  private final Provider<NetworkServices> networkManager;
  
  /**
   * Both asserts run only with assertions enabled, so in normal builds null providers are stored
   * unchecked.
   */
  public AccountInfoPresenterMembersInjector(Provider<RealmDbHelper> dbManager, Provider<NetworkServices> networkManager){  
    assert dbManager!=null;
    this.dbManager=dbManager;
    assert networkManager!=null;
    this.networkManager=networkManager;
  }
  
  public static MembersInjector<IdentityAuthenticationPresenter> create(Provider<RealmDbHelper> dbManager , Provider<NetworkServices> networkManager){  
    return  new  AccountInfoPresenterMembersInjector(dbManager, networkManager);
  }

  @Override
  public void injectMembers(IdentityAuthenticationPresenter instance){  
    // A null instance is rejected before either provider is passed on.
    if (instance==null) {   throw new NullPointerException("Cannot inject members into a null reference"); }
    // Each helper receives the Provider itself, not a resolved value; the local source is set
    // before the remote one.
    PresenterMembersInjector.injectLocalDataSource(instance, dbManager);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkManager);
  }
}
