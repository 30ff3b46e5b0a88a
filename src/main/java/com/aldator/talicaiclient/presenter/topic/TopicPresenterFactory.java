/*
 * Dagger factory that produces AskQuestionPresenter instances: each get call constructs a new
 * AskQuestionPresenter and runs the stored members injector on it before returning it.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicPresenterFactory implements Factory<AskQuestionPresenter> {
  private final MembersInjector<AskQuestionPresenter> membersInjector;

  public TopicPresenterFactory(MembersInjector<AskQuestionPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AskQuestionPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AskQuestionPresenter());
  }

  public static Factory<AskQuestionPresenter> create(
      MembersInjector<AskQuestionPresenter> membersInjector) {
    return new TopicPresenterFactory(membersInjector);
  }
}
