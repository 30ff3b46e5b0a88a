/*
 * Fills in a BindPhoneNewPresenter's data sources after it is constructed. injectMembers forwards
 * to injectFields, which rejects a null presenter and then gives the stored providers to
 * PresenterMembersInjector, the database helper provider first and the network services provider
 * second. getUser reads remoteDataSource for the request and localDataSource to save the user, so
 * both must be injected before it runs.
 */
package com.aldator.talicaiclient.presenter.login;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneNewPresenterMembersInjector implements MembersInjector<BindPhoneNewPresenter> {
  private final Provider<RealmDbHelper> userDaoProvider;
  
  private final Provider<NetworkServices> networkServiceProvider;
  
  @Override
  public void injectMembers(BindPhoneNewPresenter instance){
    injectFields(instance);
  }

  public BindPhoneNewPresenterMembersInjector (Provider<RealmDbHelper> userDaoProvider, Provider<NetworkServices> networkServiceProvider){
    // Both asserts take effect only when Java assertions are enabled; without them a null provider
    // is stored and is only met when injection uses it.
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
  }

  public static MembersInjector<BindPhoneNewPresenter> create (Provider<RealmDbHelper> userDaoProvider, Provider<NetworkServices> networkServiceProvider){
    return  new BindPhoneNewPresenterMembersInjector(userDaoProvider, networkServiceProvider);
  }

  public void injectFields (BindPhoneNewPresenter instance){
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, userDaoProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkServiceProvider);
  }
}
