/*
 * Binds one Dagger provider at construction, through the constructor or the static create factory,
 * and reuses it for every TopicGroundActivity passed to injectMembers. The presenter type comes
 * from the app.drataren package rather than from the topic presenters used by the sibling
 * injectors.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.drataren.presenter.DratarenSelectTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives TopicGroundActivity a DratarenSelectTopicPresenter through ActivityMembersInjector.
 */
public final class TopicGroundActivity_MembersInjector
    implements MembersInjector<TopicGroundActivity> {
  private final Provider<DratarenSelectTopicPresenter> presenterProvider;

  public TopicGroundActivity_MembersInjector(
      Provider<DratarenSelectTopicPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopicGroundActivity> create(
      Provider<DratarenSelectTopicPresenter> presenterProvider) {
    return new TopicGroundActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopicGroundActivity instance) {
    // A null activity fails at once with a NullPointerException, and nothing is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
