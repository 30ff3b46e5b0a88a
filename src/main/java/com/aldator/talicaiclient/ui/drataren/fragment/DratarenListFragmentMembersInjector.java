/*
 * Dagger members injector for the list fragment. create wraps a presenter provider, and
 * injectMembers rejects a null fragment before handing the fragment and that provider to the
 * shared FragmentMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.drataren.presenter.DratarenListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into DratarenListFragment through the shared fragment helper.
 */
public final class DratarenListFragmentMembersInjector
    implements MembersInjector<DratarenListFragment> {
  private final Provider<DratarenListPresenter> presenterProvider;

  public DratarenListFragmentMembersInjector(Provider<DratarenListPresenter> presenterProvider) {
    // This check runs only when assertions are enabled, so a null provider is not normally caught
    // here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DratarenListFragment> create(Provider<DratarenListPresenter> presenterProvider) {
      return new DratarenListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DratarenListFragment instance) {
    // This guard stops a null fragment before it reaches the shared helper, and fails with a
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed on unresolved, so the helper decides when the presenter is obtained.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
