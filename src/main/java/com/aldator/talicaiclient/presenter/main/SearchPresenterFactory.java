/*
 * Dagger provider for SearchPresenter2: every get() creates a fresh presenter, runs the stored
 * members injector on it and returns it. create only wraps the constructor.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchPresenterFactory implements Factory<SearchPresenter2> {
  private final MembersInjector<SearchPresenter2> membersInjector;

  public SearchPresenterFactory(MembersInjector<SearchPresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchPresenter2 get() {
    return MembersInjectors.injectMembers(membersInjector, new SearchPresenter2());
  }

  public static Factory<SearchPresenter2> create(MembersInjector<SearchPresenter2> membersInjector) {
    return new SearchPresenterFactory(membersInjector);
  }
}
