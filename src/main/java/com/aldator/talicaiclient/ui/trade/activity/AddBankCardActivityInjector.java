/*
 * Supplies an AddBankCardActivity with its AddBankCardPresenter for Dagger. The provider is
 * captured once at construction, and each injectMembers call goes through injectActivity, which
 * rejects a null activity before delegating to the shared helper.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.AddBankCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBankCardActivityInjector implements MembersInjector<AddBankCardActivity> {
  private final Provider<AddBankCardPresenter> presenterProvider;

  public AddBankCardActivityInjector(Provider<AddBankCardPresenter> presenterProvider) {
    // The provider must be non-null, and this check runs only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddBankCardActivity> create(
      Provider<AddBankCardPresenter> presenterProvider) {
    return new AddBankCardActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddBankCardActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(AddBankCardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself rather than a presenter, so the shared helper decides when get()
    // is called.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
