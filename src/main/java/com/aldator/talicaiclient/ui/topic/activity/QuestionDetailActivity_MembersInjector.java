/*
 * Injects a QuestionDetailPresenter into a QuestionDetailActivity for Dagger by storing a provider
 * once. On each injectMembers call it null-checks the activity and delegates to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.topic.presenter.QuestionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionDetailActivity_MembersInjector
    implements MembersInjector<QuestionDetailActivity> {
  private final Provider<QuestionDetailPresenter> presenterProvider;

  public QuestionDetailActivity_MembersInjector(
      Provider<QuestionDetailPresenter> presenterProvider) {
    // This check is skipped unless the JVM runs with assertions enabled; without them a null
    // provider is stored and only shows up later.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionDetailActivity> create(
      Provider<QuestionDetailPresenter> presenterProvider) {
    return new QuestionDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuestionDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
