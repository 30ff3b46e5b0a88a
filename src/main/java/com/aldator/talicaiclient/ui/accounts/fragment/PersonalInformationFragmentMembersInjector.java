/*
 * Gives a PersonalInformationFragment its PersonalInformationPresenter provider for Dagger; the
 * injector holds only a final provider, so one instance can serve many injectMembers calls, each
 * delegating to FragmentMembersInjector after a null check.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.accounts.PersonalInformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInformationFragmentMembersInjector implements MembersInjector<PersonalInformationFragment> {
  /**
   * Set once in the constructor and never reassigned, so every injection uses the same provider.
   */
  private final Provider<PersonalInformationPresenter> presenterProvider;

  public PersonalInformationFragmentMembersInjector(Provider<PersonalInformationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalInformationFragment> create(Provider<PersonalInformationPresenter> presenterProvider) {
    return new PersonalInformationFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalInformationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegation keeps the presenter field logic in one shared place for all plain fragments.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
