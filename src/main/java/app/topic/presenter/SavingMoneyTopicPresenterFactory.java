/*
 * Dagger factory that builds a new SavingMoneyTopicPresenter with no dependencies, through both
 * get() and its static newInstance().
 */
package app.topic.presenter;

import dagger.internal.Factory;

public final class SavingMoneyTopicPresenterFactory implements Factory<SavingMoneyTopicPresenter> {
  @Override
  public SavingMoneyTopicPresenter get() {
    return new SavingMoneyTopicPresenter();
  }

  public static SavingMoneyTopicPresenter newInstance() {
    return new SavingMoneyTopicPresenter();
  }
}
