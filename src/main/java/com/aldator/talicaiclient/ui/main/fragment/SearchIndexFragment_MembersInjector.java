/*
 * Dagger members injector for SearchIndexFragment that feeds it a SearchPresenter through
 * FragmentMembersInjector.injectPresenter. SearchProductFragment's injector in this package uses
 * the same presenter type.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.presenter.main.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchIndexFragment_MembersInjector implements MembersInjector<SearchIndexFragment> {
  private final Provider<SearchPresenter> presenterProvider;

  @Override
  public void injectMembers(SearchIndexFragment instance) {
    injectFields(instance);
  }

  public SearchIndexFragment_MembersInjector(Provider<SearchPresenter> presenterProvider) {
    assert presenterProvider != null;
    // The provider is only stored here, and nothing is requested from it until injectFields runs,
    // so constructing the injector obtains no presenter.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchIndexFragment> create(Provider<SearchPresenter> presenterProvider) {
    return new SearchIndexFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(SearchIndexFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
