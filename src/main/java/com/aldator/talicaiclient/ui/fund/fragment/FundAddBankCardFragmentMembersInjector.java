/*
 * Supplies a FundAddBankCardFragment with a FundAddBankCardPresenter provider through the shared
 * fragment injector helper; create() and the constructor build identical injectors.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import app.fund.presenter.FundAddBankCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundAddBankCardFragmentMembersInjector implements MembersInjector<FundAddBankCardFragment> {
  private final Provider<FundAddBankCardPresenter> presenterProvider;

  public FundAddBankCardFragmentMembersInjector(
      Provider<FundAddBankCardPresenter> presenterProvider) {
    // This is enforced only when assertions are on; otherwise a null provider is accepted
    // silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FundAddBankCardFragment> create(
      Provider<FundAddBankCardPresenter> presenterProvider) {
    return new FundAddBankCardFragmentMembersInjector(presenterProvider);
}

  @Override
  public void injectMembers(FundAddBankCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Null instances never reach this call, because the check above throws first.
    com.aldator.talicaiclient.base.FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
