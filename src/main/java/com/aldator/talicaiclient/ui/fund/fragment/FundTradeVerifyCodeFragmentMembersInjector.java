/*
 * Lets Dagger supply a FundTradeVerifyCodeFragment's presenter. The FundTradeVerifyCodePresenter
 * provider stored by create or the constructor is handed, with the fragment, to
 * PresenterFragmentMembersInjector.injectPresenter on each injectMembers call, while the other
 * presenter injectors here use FragmentMembersInjector.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import com.aldator.talicaiclient.base.PresenterFragmentMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundTradeVerifyCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundTradeVerifyCodeFragmentMembersInjector implements MembersInjector<FundTradeVerifyCodeFragment> {
  private final Provider<FundTradeVerifyCodePresenter> presenterProvider;

  public FundTradeVerifyCodeFragmentMembersInjector(Provider<FundTradeVerifyCodePresenter> presenterProvider) {
    // The assert is skipped unless assertions are enabled, so a null provider can be stored
    // without error.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FundTradeVerifyCodeFragment> create(Provider<FundTradeVerifyCodePresenter> presenterProvider) {
    return new FundTradeVerifyCodeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FundTradeVerifyCodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
