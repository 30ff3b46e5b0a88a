/*
 * Supplies an AskQuestionActivity with its AskQuestionPresenter for Dagger. create or the
 * constructor keeps one provider. Each injectMembers call checks the activity for null and then
 * passes it, with that provider, to the shared ActivityMembersInjector.injectPresenter helper.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.topic.presenter.AskQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskQuestionActivity_MembersInjector
    implements MembersInjector<AskQuestionActivity> {
  private final Provider<AskQuestionPresenter> presenterProvider;

  public AskQuestionActivity_MembersInjector(
      Provider<AskQuestionPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider can be stored
    // silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AskQuestionActivity> create(
      Provider<AskQuestionPresenter> presenterProvider) {
    return new AskQuestionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AskQuestionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
