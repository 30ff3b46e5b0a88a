/*
 * Supplies a BankCardDialogFragment with its presenter for Dagger: the injector stores a
 * BankCardPresenter provider and, on each injectMembers call, passes that provider with the
 * fragment to the shared dialog-fragment helper.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import com.aldator.talicaiclient.base.DialogFragmentMembersInjector;
import app.accounts.presenter.BankCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCardDialogFragmentMembersInjector implements MembersInjector<BankCardDialogFragment> {
  private final Provider<BankCardPresenter> presenterProvider;

  public BankCardDialogFragmentMembersInjector(Provider<BankCardPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankCardDialogFragment> create(Provider<BankCardPresenter> presenterProvider) {
    return new BankCardDialogFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankCardDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over, not a presenter, so the helper decides when get() runs.
    DialogFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
