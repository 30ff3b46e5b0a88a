/*
 * Supplies an InsuranceProposerInfoActivity with its presenter by passing the activity and a
 * presenter provider to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.insurance.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.insurance.InsurancePropsderInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsuranceProposerInfoActivity_MembersInjector implements MembersInjector<InsuranceProposerInfoActivity> {
  private final Provider<InsurancePropsderInfoPresenter> presenterProvider;

  public InsuranceProposerInfoActivity_MembersInjector(
      Provider<InsurancePropsderInfoPresenter> presenterProvider) {
    // This assert only runs when Java assertions are enabled; otherwise a null provider is stored
    // without a check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InsuranceProposerInfoActivity> create(
      Provider<InsurancePropsderInfoPresenter> presenterProvider) {
    return new InsuranceProposerInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InsuranceProposerInfoActivity instance) {
    // A null instance fails here with a message, before any presenter is requested from the
    // provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
