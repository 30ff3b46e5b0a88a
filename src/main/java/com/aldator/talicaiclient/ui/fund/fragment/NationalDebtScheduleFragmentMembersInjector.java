/*
 * Lets Dagger fill a NationalDebtScheduleFragment's presenter using a provider of
 * IPOSchedulePresenter, the same presenter type the IPOScheduleFragment injector takes. Each
 * injectMembers call passes the fragment and that provider to
 * FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.fund.IPOSchedulePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NationalDebtScheduleFragmentMembersInjector implements MembersInjector<NationalDebtScheduleFragment> {
  private final Provider<IPOSchedulePresenter> presenterProvider;

  public NationalDebtScheduleFragmentMembersInjector(Provider<IPOSchedulePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NationalDebtScheduleFragment> create(Provider<IPOSchedulePresenter> presenterProvider) {
    return new NationalDebtScheduleFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NationalDebtScheduleFragment instance) {
    // The null check comes before any provider use, so a null fragment ends with
    // NullPointerException and nothing is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
