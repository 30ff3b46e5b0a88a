/*
 * Lets Dagger fill an IPOScheduleFragment's presenter. The IPOSchedulePresenter provider kept by
 * create or the constructor goes, with the fragment, to FragmentMembersInjector.injectPresenter on
 * every injectMembers call.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.fund.IPOSchedulePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IPOScheduleFragmentMembersInjector implements MembersInjector<IPOScheduleFragment> {
  private final Provider<IPOSchedulePresenter> presenterProvider;

  public IPOScheduleFragmentMembersInjector(Provider<IPOSchedulePresenter> presenterProvider) {
    // This is enforced only with assertions enabled; without them a null provider is kept without
    // complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IPOScheduleFragment> create(Provider<IPOSchedulePresenter> presenterProvider) {
    return new IPOScheduleFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IPOScheduleFragment instance) {
    // A null fragment stops here with NullPointerException before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
