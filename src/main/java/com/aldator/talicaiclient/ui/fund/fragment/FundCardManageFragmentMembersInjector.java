/*
 * Injects a FundCardManageFragment through the shared fragment injector helper, using a provider
 * typed for FundCardSelectPresenter rather than a manage presenter.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import app.fund.presenter.FundCardSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundCardManageFragmentMembersInjector implements MembersInjector<FundCardManageFragment> {
  private final Provider<FundCardSelectPresenter> presenterProvider;

  public FundCardManageFragmentMembersInjector(
      Provider<FundCardSelectPresenter> presenterProvider) {
    // Only an -ea run checks this; without it a null provider reaches the helper at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FundCardManageFragment> create(
      Provider<FundCardSelectPresenter> presenterProvider) {
    return new FundCardManageFragmentMembersInjector(presenterProvider);
}

  @Override
  public void injectMembers(FundCardManageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The injector keeps no state besides the provider, so one instance can serve many fragments.
    com.aldator.talicaiclient.base.FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
