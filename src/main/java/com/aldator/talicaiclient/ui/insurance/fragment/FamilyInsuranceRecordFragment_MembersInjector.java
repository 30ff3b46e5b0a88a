/*
 * Supplies a FamilyInsuranceRecordFragment with its presenter through Dagger. The provider is
 * stored at construction, and each injectMembers call hands the fragment and that provider to the
 * shared FragmentMembersInjector.injectPresenter helper.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.insurance.presenter.FamilyInsuranceRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamilyInsuranceRecordFragment_MembersInjector
    implements MembersInjector<FamilyInsuranceRecordFragment> {
  private final Provider<FamilyInsuranceRecordPresenter> presenterProvider;

  public FamilyInsuranceRecordFragment_MembersInjector(
      Provider<FamilyInsuranceRecordPresenter> presenterProvider) {
    // The null check runs only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FamilyInsuranceRecordFragment> create(
      Provider<FamilyInsuranceRecordPresenter> presenterProvider) {
    return new FamilyInsuranceRecordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FamilyInsuranceRecordFragment instance) {
    // A null fragment fails fast with an explicit exception before the helper ever sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
