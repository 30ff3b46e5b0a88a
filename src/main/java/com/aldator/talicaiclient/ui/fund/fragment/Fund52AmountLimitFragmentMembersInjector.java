/*
 * Injects a Fund52AmountLimitFragment by handing it and its Fund52AmountLimitPresenter provider to
 * the shared fragment injector helper; the constructor or create() must supply a non-null provider
 * first.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.fund.presenter.Fund52AmountLimitPresenter;

public final class Fund52AmountLimitFragmentMembersInjector implements MembersInjector<Fund52AmountLimitFragment> {
  private final Provider<Fund52AmountLimitPresenter> presenterProvider;

  public Fund52AmountLimitFragmentMembersInjector(
      Provider<Fund52AmountLimitPresenter> presenterProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Fund52AmountLimitFragment> create(
      Provider<Fund52AmountLimitPresenter> presenterProvider) {
    return new Fund52AmountLimitFragmentMembersInjector(presenterProvider);
}

  @Override
  public void injectMembers(Fund52AmountLimitFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed rather than a presenter, so the helper decides when get() runs.
    com.aldator.talicaiclient.base.FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
