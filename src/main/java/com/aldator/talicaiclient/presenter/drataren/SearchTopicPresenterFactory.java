package com.aldator.talicaiclient.presenter.drataren;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Supplies Dagger with SearchTopicPresenter objects, building each with its no-argument
 * constructor and running the stored members injector on it.
 */
public final class SearchTopicPresenterFactory implements Factory<SearchTopicPresenter> {
  private final MembersInjector<SearchTopicPresenter> membersInjector;

  public SearchTopicPresenterFactory(MembersInjector<SearchTopicPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchTopicPresenter get() {
    // Every call yields a fresh instance, returned after injection.
    return MembersInjectors.injectMembers(membersInjector, new SearchTopicPresenter());
  }

  public static Factory<SearchTopicPresenter> create(
      MembersInjector<SearchTopicPresenter> membersInjector) {
    return new SearchTopicPresenterFactory(membersInjector);
  }
}
