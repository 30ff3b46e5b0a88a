/*
 * Supplies a TopicRecommendGroupActivity with a TopicGroupPresenter through Dagger's
 * MembersInjector interface. It keeps a single provider and forwards it, with each non-null
 * activity, to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.topic.presenter.TopicGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicRecommendGroupActivity_MembersInjector
    implements MembersInjector<TopicRecommendGroupActivity> {
  private final Provider<TopicGroupPresenter> presenterProvider;

  public TopicRecommendGroupActivity_MembersInjector(
      Provider<TopicGroupPresenter> presenterProvider) {
    // Relies on Java assertions, which are off by default, so this guard may not run in a normal
    // launch.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopicRecommendGroupActivity> create(
      Provider<TopicGroupPresenter> presenterProvider) {
    return new TopicRecommendGroupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopicRecommendGroupActivity instance) {
    // A null target throws before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
