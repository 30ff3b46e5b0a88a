/*
 * Injects a Fund52PlanExecuteFragment with its Fund52PlanExecutePresenter by going through the
 * dialog-fragment helper instead of the plain fragment helper that the neighbouring injectors use.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.fund.presenter.Fund52PlanExecutePresenter;

public final class Fund52PlanExecuteFragmentMembersInjector implements MembersInjector<Fund52PlanExecuteFragment> {
  private final Provider<Fund52PlanExecutePresenter> presenterProvider;

  public Fund52PlanExecuteFragmentMembersInjector(
      Provider<Fund52PlanExecutePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Fund52PlanExecuteFragment> create(
      Provider<Fund52PlanExecutePresenter> presenterProvider) {
    return new Fund52PlanExecuteFragmentMembersInjector(presenterProvider);
}

  @Override
  public void injectMembers(Fund52PlanExecuteFragment instance) {
    if (instance == null) {
      // A null target fails fast here, before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is forwarded, which leaves the timing of get() to the helper.
    com.aldator.talicaiclient.base.DialogFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
