/*
 * Dagger factory that builds a QuestionDetailPresenter by calling its no-argument constructor and
 * then running the stored members injector on it, so each instance returned by get has its data
 * sources set.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QuestionDetailPresenterFactory implements Factory<QuestionDetailPresenter> {
  private final MembersInjector<QuestionDetailPresenter> membersInjector;

  public QuestionDetailPresenterFactory(MembersInjector<QuestionDetailPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public QuestionDetailPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new QuestionDetailPresenter());
  }

  public static Factory<QuestionDetailPresenter> create(
      MembersInjector<QuestionDetailPresenter> membersInjector) {
    return new QuestionDetailPresenterFactory(membersInjector);
  }
}
