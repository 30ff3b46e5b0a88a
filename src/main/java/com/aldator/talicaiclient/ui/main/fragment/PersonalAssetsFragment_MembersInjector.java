/*
 * Dagger members injector that gives a PersonalAssetsFragment its PersonalAssetsPresenter through
 * FragmentMembersInjector.injectPresenter. It uses a provider fixed when the injector is built by
 * create or the constructor.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.main.PersonalAssetsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalAssetsFragment_MembersInjector implements MembersInjector<PersonalAssetsFragment> {
  private final Provider<PersonalAssetsPresenter> presenterProvider;

  @Override
  public void injectMembers(PersonalAssetsFragment instance) {
    injectFields(instance);
  }

  public PersonalAssetsFragment_MembersInjector(Provider<PersonalAssetsPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalAssetsFragment> create(Provider<PersonalAssetsPresenter> presenterProvider) {
    return new PersonalAssetsFragment_MembersInjector(presenterProvider);
  }

  /**
   * Both injectMembers and direct callers end here, and the fragment must already exist because
   * this class only fills its members and never constructs one.
   */
  public void injectFields(PersonalAssetsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
