/*
 * Dagger factory that builds a new PostRecommendPresenter with no dependencies, through both get()
 * and newInstance().
 */
package app.topic.presenter;

import dagger.internal.Factory;

public final class PostRecommendPresenterFactory implements Factory<PostRecommendPresenter> {
  @Override
  public PostRecommendPresenter get() {
    return new PostRecommendPresenter();
  }

  public static PostRecommendPresenter newInstance() {
    return new PostRecommendPresenter();
  }
}
