/*
 * Dagger members injector for MainTabServiceFragment. The constructor, reached through create,
 * saves a MainTabServicePresenter provider that is kept for the injector's lifetime. Every
 * injectMembers call reuses that provider through injectFields and
 * FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.main.MainTabServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTabServiceFragment_MembersInjector implements MembersInjector<MainTabServiceFragment> {
  private final Provider<MainTabServicePresenter> presenterProvider;

  @Override
  public void injectMembers(MainTabServiceFragment instance) {
    injectFields(instance);
  }

  public MainTabServiceFragment_MembersInjector(Provider<MainTabServicePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainTabServiceFragment> create(Provider<MainTabServicePresenter> presenterProvider) {
    return new MainTabServiceFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(MainTabServiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same provider object is passed on every call, so injecting several fragments with one
    // injector shares whatever scoping that provider applies.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
