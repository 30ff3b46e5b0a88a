/*
 * Lets Dagger fill a FundDiscussionFragment's presenter. create or the constructor keeps a
 * FundDiscussionPresenter provider, and each injectMembers call passes the fragment and that
 * provider on to FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.fund.presenter.FundDiscussionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundDiscussionFragmentMembersInjector implements MembersInjector<FundDiscussionFragment> {
  private final Provider<FundDiscussionPresenter> presenterProvider;

  public FundDiscussionFragmentMembersInjector(Provider<FundDiscussionPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FundDiscussionFragment> create(Provider<FundDiscussionPresenter> presenterProvider) {
    return new FundDiscussionFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FundDiscussionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
