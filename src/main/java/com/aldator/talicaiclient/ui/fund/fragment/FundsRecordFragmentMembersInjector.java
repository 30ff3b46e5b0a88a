/*
 * Lets Dagger fill a FundsRecordFragment's presenter. create or the constructor keeps a
 * FundsRecordPresenter provider, and each injectMembers call passes the fragment and that provider
 * to FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundsRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundsRecordFragmentMembersInjector implements MembersInjector<FundsRecordFragment> {
  private final Provider<FundsRecordPresenter> presenterProvider;

  public FundsRecordFragmentMembersInjector(Provider<FundsRecordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FundsRecordFragment> create(Provider<FundsRecordPresenter> presenterProvider) {
    return new FundsRecordFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FundsRecordFragment instance) {
    // Because a null fragment is rejected first, injectPresenter is never reached with a null
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
