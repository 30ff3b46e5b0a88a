/*
 * Dagger members injector for NewExchangeActivity, built through create or the constructor from a
 * NewExchangePresenter provider; injectMembers rejects a null activity and otherwise hands the
 * activity and provider to the shared ActivityMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.brilazo.NewExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewExchangeActivity_MembersInjector implements MembersInjector<NewExchangeActivity> {
  private final Provider<NewExchangePresenter> presenterProvider;

  public NewExchangeActivity_MembersInjector(Provider<NewExchangePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewExchangeActivity> create(Provider<NewExchangePresenter> presenterProvider) {
    return new NewExchangeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewExchangeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a presenter, so any call to its get happens inside
    // the helper, never in this class.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
