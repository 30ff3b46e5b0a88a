/*
 * Lets Dagger inject a SearchPresenter into an existing SearchProductFragment. create builds the
 * injector around a provider, and injectMembers sends the fragment and provider through
 * injectFields to FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.presenter.main.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchProductFragment_MembersInjector implements MembersInjector<SearchProductFragment> {
  private final Provider<SearchPresenter> presenterProvider;

  @Override
  public void injectMembers(SearchProductFragment instance) {
    injectFields(instance);
  }

  public SearchProductFragment_MembersInjector(Provider<SearchPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchProductFragment> create(Provider<SearchPresenter> presenterProvider) {
    return new SearchProductFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(SearchProductFragment instance) {
    // A null fragment ends injection here with a NullPointerException, so the shared presenter
    // injection is reached only for a real instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
