/*
 * Fills in the presenter of an already constructed HomeChoicenessFragment for Dagger. The create
 * factory or the constructor stores a HomeChoicenessPresenter provider. Each injectMembers call
 * goes through injectFields, which rejects null and hands the fragment plus the provider to
 * FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.presenter.main.HomeChoicenessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeChoicenessFragment_MembersInjector implements MembersInjector<HomeChoicenessFragment> {
  private final Provider<HomeChoicenessPresenter> presenterProvider;

  @Override
  public void injectMembers(HomeChoicenessFragment instance) {
    injectFields(instance);
  }

  public HomeChoicenessFragment_MembersInjector(Provider<HomeChoicenessPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeChoicenessFragment> create(Provider<HomeChoicenessPresenter> presenterProvider) {
    return new HomeChoicenessFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(HomeChoicenessFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself rather than calling get() here, so when a presenter is obtained
    // is left to injectPresenter.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
