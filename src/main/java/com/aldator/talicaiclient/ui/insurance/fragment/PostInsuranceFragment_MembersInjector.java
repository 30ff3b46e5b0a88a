/*
 * Gives a PostInsuranceFragment its PostInsurancePresenter. Either create or the constructor
 * stores the provider, and each injectMembers call passes the fragment and that same provider to
 * FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.insurance.PostInsurancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostInsuranceFragment_MembersInjector
    implements MembersInjector<PostInsuranceFragment> {
  private final Provider<PostInsurancePresenter> presenterProvider;

  public PostInsuranceFragment_MembersInjector(
      Provider<PostInsurancePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that returns the injector typed as the Dagger interface, so callers depend only
   * on MembersInjector.
   */
  public static MembersInjector<PostInsuranceFragment> create(
      Provider<PostInsurancePresenter> presenterProvider) {
    return new PostInsuranceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PostInsuranceFragment instance) {
    // Rejects a null fragment up front rather than passing it on to the shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
