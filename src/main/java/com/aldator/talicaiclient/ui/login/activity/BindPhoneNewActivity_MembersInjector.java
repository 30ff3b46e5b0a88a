/*
 * Wires a presenter into a BindPhoneNewActivity through Dagger's MembersInjector contract: the
 * constructor or create stores a BindPhoneNewPresenter Provider, and injectMembers passes the
 * activity and that provider to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.login.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.login.BindPhoneNewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneNewActivity_MembersInjector implements MembersInjector<BindPhoneNewActivity> {
  private final Provider<BindPhoneNewPresenter> presenterProvider;

  public BindPhoneNewActivity_MembersInjector(Provider<BindPhoneNewPresenter> presenterProvider) {  
    // The assert only runs when JVM assertions are enabled, so a null provider is otherwise stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindPhoneNewActivity> create(Provider<BindPhoneNewPresenter> presenterProvider) {  
      return new BindPhoneNewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneNewActivity instance) {  
    // A null activity is rejected here, before ActivityMembersInjector.injectPresenter is ever
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
