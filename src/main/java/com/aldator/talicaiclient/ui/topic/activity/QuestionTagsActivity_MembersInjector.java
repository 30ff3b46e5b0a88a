/*
 * Injects an AskQuestionPresenter into a QuestionTagsActivity, the same presenter type that
 * AskQuestionActivity_MembersInjector supplies, though each injector holds its own provider
 * reference. injectMembers rejects a null activity and otherwise delegates to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.topic.presenter.AskQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionTagsActivity_MembersInjector
    implements MembersInjector<QuestionTagsActivity> {
  /**
   * Held for the injector's lifetime and handed on unchanged at each injection.
   */
  private final Provider<AskQuestionPresenter> presenterProvider;

  public QuestionTagsActivity_MembersInjector(
      Provider<AskQuestionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionTagsActivity> create(
      Provider<AskQuestionPresenter> presenterProvider) {
    return new QuestionTagsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuestionTagsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
