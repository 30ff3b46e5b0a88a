/*
 * Gives a BindBankCardVCDialogFragment its VerifyCodePresenter when Dagger calls injectMembers.
 * The provider kept by create or the constructor is handed on to the shared dialog-fragment
 * helper.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import com.aldator.talicaiclient.base.DialogFragmentMembersInjector;
import com.aldator.talicaiclient.presenter.trade.VerifyCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindBankCardVCDialogFragment_MembersInjector implements MembersInjector<BindBankCardVCDialogFragment> {
  private final Provider<VerifyCodePresenter> provider;

  public BindBankCardVCDialogFragment_MembersInjector(Provider<VerifyCodePresenter> provider) {  
    // The assert only runs when the JVM has assertions enabled, so otherwise a null provider is
    // stored without complaint.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BindBankCardVCDialogFragment> create(Provider<VerifyCodePresenter> provider) {  
      return new BindBankCardVCDialogFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(BindBankCardVCDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself, not the result of get(), is passed on, so the helper decides when a
    // presenter is fetched.
    DialogFragmentMembersInjector.injectPresenter(instance, provider);  }
}
