/*
 * Supplies SearchTopicActivity with a SearchTopicPresenter: the injector holds a presenter
 * provider and, on each injectMembers call, hands the activity and that provider to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.drataren.presenter.SearchTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTopicActivity_MembersInjector implements MembersInjector<SearchTopicActivity> {
  private final Provider<SearchTopicPresenter> provider;

  public SearchTopicActivity_MembersInjector(Provider<SearchTopicPresenter> provider) {
    // Only checked when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SearchTopicActivity> create(Provider<SearchTopicPresenter> provider) {
    return new SearchTopicActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SearchTopicActivity instance) {
    // Null activities fail fast with a NullPointerException instead of reaching the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, provider);
  }
}
