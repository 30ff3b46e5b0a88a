/*
 * A Dagger factory that returns a new TopicGroupPresenter from both get() and the static helper.
 */
package app.topic.presenter;

import dagger.internal.Factory;

public final class TopicGroupPresenterFactory implements Factory<TopicGroupPresenter> {
  @Override
  public TopicGroupPresenter get() {
    return new TopicGroupPresenter();
  }

  public static TopicGroupPresenter newTopicGroupPresenter() {
    return new TopicGroupPresenter();
  }
}
