/*
 * Supplies an IdentityAuthenticationFragment with its presenter for Dagger. The constructor and
 * create both just wrap a provider of IdentityAuthenticationPresenter; each injectMembers call
 * rejects a null fragment, then passes fragment and provider to the shared FragmentMembersInjector
 * helper.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.accounts.IdentityAuthenticationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityAuthenticationFragmentMembersInjector implements MembersInjector<IdentityAuthenticationFragment> {
  private final Provider<IdentityAuthenticationPresenter> presenterProvider;

  public IdentityAuthenticationFragmentMembersInjector(Provider<IdentityAuthenticationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector, not on this class.
   */
  public static MembersInjector<IdentityAuthenticationFragment> create(Provider<IdentityAuthenticationPresenter> presenterProvider) {
    return new IdentityAuthenticationFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IdentityAuthenticationFragment instance) {
    if (instance == null) {
      // A null fragment fails here with an explicit message before the helper is reached.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
