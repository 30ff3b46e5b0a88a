/*
 * Dagger factory that builds a new PostRewardPresenter with no dependencies, through both get()
 * and newInstance().
 */
package app.topic.presenter;

import dagger.internal.Factory;

public final class PostRewardPresenterFactory implements Factory<PostRewardPresenter> {
  @Override
  public PostRewardPresenter get() {
    return new PostRewardPresenter();
  }

  public static PostRewardPresenter newInstance() {
    return new PostRewardPresenter();
  }
}
