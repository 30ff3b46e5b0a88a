/*
 * Dagger factory whose get() and static newInstance() each return a new TopicNoticePresenter.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class TopicNoticePresenterFactory implements Factory<TopicNoticePresenter> {
  @Override
  public TopicNoticePresenter get() {
    return new TopicNoticePresenter();
  }

  public static TopicNoticePresenter newInstance() {
    return new TopicNoticePresenter();
  }
}
