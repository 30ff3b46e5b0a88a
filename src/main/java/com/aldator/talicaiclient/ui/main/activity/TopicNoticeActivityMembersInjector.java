/*
 * Injects a TopicNoticeActivity by passing it and a TopicNoticePresenter provider to
 * ActivityMembersInjector.injectPresenter. The provider is stored by the constructor, and create
 * is a static wrapper around it.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presenter.main.TopicNoticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicNoticeActivityMembersInjector
    implements MembersInjector<TopicNoticeActivity> {
  private final Provider<TopicNoticePresenter> topicNoticePresenterProvider;

  public TopicNoticeActivityMembersInjector(
      Provider<TopicNoticePresenter> topicNoticePresenterProvider) {
    // Checked only when Java assertions are enabled; a null provider otherwise passes through
    // construction.
    assert topicNoticePresenterProvider != null;
    this.topicNoticePresenterProvider = topicNoticePresenterProvider;
  }

  public static MembersInjector<TopicNoticeActivity> create(
      Provider<TopicNoticePresenter> topicNoticePresenterProvider) {
    return new TopicNoticeActivityMembersInjector(topicNoticePresenterProvider);
  }

  @Override
  public void injectMembers(TopicNoticeActivity instance) {
    // The null check precedes forwarding, so the helper never gets a null activity from here.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Forwards the provider as is; this class never requests a presenter from it.
    ActivityMembersInjector.injectPresenter(instance, topicNoticePresenterProvider);
  }
}
