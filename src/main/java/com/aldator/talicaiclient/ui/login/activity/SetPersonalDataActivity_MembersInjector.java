/*
 * Injects the presenter dependency into a SetPersonalDataActivity. The static create factory wraps
 * a presenter provider in a new injector, and injectMembers hands the activity and that stored
 * provider to ActivityMembersInjector.injectPresenter. The provider is held for the injector's
 * lifetime, so each injection call consults it again.
 */
package com.aldator.talicaiclient.ui.login.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presale.login.SetPersonalDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPersonalDataActivity_MembersInjector implements MembersInjector<SetPersonalDataActivity> {
  private final Provider<SetPersonalDataPresenter> presenterProvider;

  public SetPersonalDataActivity_MembersInjector(
      Provider<SetPersonalDataPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored
    // unchanged.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetPersonalDataActivity> create(
      Provider<SetPersonalDataPresenter> presenterProvider) {
    return new SetPersonalDataActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetPersonalDataActivity instance) {
    // A null activity fails fast here, before the provider is ever passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
