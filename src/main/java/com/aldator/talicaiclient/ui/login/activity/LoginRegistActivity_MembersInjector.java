/*
 * Wires a LoginRegistPresenter Provider into a LoginRegistActivity through Dagger's
 * MembersInjector contract, using the same steps as the bind-phone injector: store the provider,
 * then pass it and the activity to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.login.activity;

import app.presale.login.LoginRegistPresenter;

import com.aldator.talicaiclient.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRegistActivity_MembersInjector implements MembersInjector<LoginRegistActivity> {
  private final Provider<LoginRegistPresenter> presenterProvider;

  public LoginRegistActivity_MembersInjector(Provider<LoginRegistPresenter> presenterProvider) {  
    // The null check holds only with assertions enabled; without them a null provider is kept as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginRegistActivity> create(Provider<LoginRegistPresenter> presenterProvider) {  
      return new LoginRegistActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginRegistActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider itself is passed on rather than a presenter taken from it.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
