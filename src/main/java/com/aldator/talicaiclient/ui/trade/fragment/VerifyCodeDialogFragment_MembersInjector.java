/*
 * Supplies a VerifyCodeDialogFragment's dependencies through Dagger's MembersInjector interface.
 * The presenter provider is stored once, and each injectMembers call checks the fragment, then
 * passes it and that provider to a shared dialog-fragment injector.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import com.aldator.talicaiclient.base.DialogFragmentMembersInjector;
import com.aldator.talicaiclient.presenter.trade.VerifyCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCodeDialogFragment_MembersInjector
    implements MembersInjector<VerifyCodeDialogFragment> {
  private final Provider<VerifyCodePresenter> presenterProvider;

  public VerifyCodeDialogFragment_MembersInjector(
      Provider<VerifyCodePresenter> presenterProvider) {
    // The assert is checked only when Java assertions are enabled; otherwise a null provider is
    // stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyCodeDialogFragment> create(
      Provider<VerifyCodePresenter> presenterProvider) {
    return new VerifyCodeDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerifyCodeDialogFragment instance) {
    // A null fragment fails here with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself, not a presenter, is handed over, so obtaining the presenter is left to
    // the shared injector.
    DialogFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
