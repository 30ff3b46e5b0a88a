/*
 * Injects a SearchNewActivity by passing it and a SearchPresenter2 provider to
 * ActivityMembersInjector.injectPresenter. The provider is set once in the constructor, which
 * create calls.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presenter.main.SearchPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchNewActivityMembersInjector implements MembersInjector<SearchNewActivity> {
  private final Provider<SearchPresenter2> searchNewPresenterProvider;

  public SearchNewActivityMembersInjector(
      Provider<SearchPresenter2> searchNewPresenterProvider) {
    // This check runs only when Java assertions are enabled; a null provider otherwise goes
    // unnoticed until injection.
    assert searchNewPresenterProvider != null;
    this.searchNewPresenterProvider = searchNewPresenterProvider;
  }

  public static MembersInjector<SearchNewActivity> create(
      Provider<SearchPresenter2> searchNewPresenterProvider) {
    return new SearchNewActivityMembersInjector(searchNewPresenterProvider);
  }

  @Override
  public void injectMembers(SearchNewActivity instance) {
    // Rejecting null first means injectPresenter only ever sees a real activity from this class.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The SearchPresenter2 provider is forwarded unchanged; any call to get() happens outside this
    // class.
    ActivityMembersInjector.injectPresenter(instance, searchNewPresenterProvider);
  }
}
