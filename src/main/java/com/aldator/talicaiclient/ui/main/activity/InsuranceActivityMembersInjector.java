/*
 * Injects an InsuranceActivity by forwarding it, with the InsurancePresenterImpl provider kept
 * since construction, to ActivityMembersInjector.injectPresenter. create is a static factory equal
 * to calling the constructor.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.main.InsurancePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsuranceActivityMembersInjector implements MembersInjector<InsuranceActivity> {
  private final Provider<InsurancePresenterImpl> insurancePresenterProvider;

  public InsuranceActivityMembersInjector(Provider<InsurancePresenterImpl> insurancePresenterProvider) {
    // This guard only runs when Java assertions are enabled; a null provider otherwise passes
    // construction unnoticed.
    assert insurancePresenterProvider != null;
    this.insurancePresenterProvider = insurancePresenterProvider;
  }

  public static MembersInjector<InsuranceActivity> create(
      Provider<InsurancePresenterImpl> insurancePresenterProvider) {
    return new InsuranceActivityMembersInjector(insurancePresenterProvider);
  }

  @Override
  public void injectMembers(InsuranceActivity instance) {
    // The null test comes first, so injectPresenter never receives a null activity from this
    // class.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, insurancePresenterProvider);
  }
}
