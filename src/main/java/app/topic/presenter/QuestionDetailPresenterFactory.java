/*
 * Dagger factory that builds a new QuestionDetailPresenter with no dependencies, through both
 * get() and newInstance().
 */
package app.topic.presenter;

import dagger.internal.Factory;

public final class QuestionDetailPresenterFactory implements Factory<QuestionDetailPresenter> {
  @Override
  public QuestionDetailPresenter get() {
    return new QuestionDetailPresenter();
  }

  public static QuestionDetailPresenter newInstance() {
    return new QuestionDetailPresenter();
  }
}
