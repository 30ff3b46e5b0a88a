/*
 * Dagger factory that builds a new TopicDetailPresenter with no dependencies, through both get()
 * and newInstance().
 */
package app.topic.presenter;

import dagger.internal.Factory;

public final class TopicDetailPresenterFactory implements Factory<TopicDetailPresenter> {
  @Override
  public TopicDetailPresenter get() {
    return new TopicDetailPresenter();
  }

  public static TopicDetailPresenter newInstance() {
    return new TopicDetailPresenter();
  }
}
