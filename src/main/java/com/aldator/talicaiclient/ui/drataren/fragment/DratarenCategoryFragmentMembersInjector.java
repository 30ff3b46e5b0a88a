/*
 * Dagger members injector for the category fragment. The static create factory builds it around a
 * presenter provider. injectMembers checks the fragment and then hands it and that provider to the
 * shared FragmentMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.drataren.presenter.DratarenCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into DratarenCategoryFragment through the shared fragment helper.
 */
public final class DratarenCategoryFragmentMembersInjector
    implements MembersInjector<DratarenCategoryFragment> {
  private final Provider<DratarenCategoryPresenter> presenterProvider;

  public DratarenCategoryFragmentMembersInjector(Provider<DratarenCategoryPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled, so a null provider is not normally
    // caught here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DratarenCategoryFragment> create(Provider<DratarenCategoryPresenter> presenterProvider) {
      return new DratarenCategoryFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DratarenCategoryFragment instance) {
    // The null fragment is rejected before the helper is reached, so the helper is never called
    // with a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed on as is, not an instance from it, so when get is called is up to the
    // helper.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
