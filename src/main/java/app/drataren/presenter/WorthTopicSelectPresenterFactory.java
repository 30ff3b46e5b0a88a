/*
 * Dagger factory that constructs a new WorthTopicSelectPresenter for each get() call, so callers
 * never receive a shared instance.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

public final class WorthTopicSelectPresenterFactory implements Factory<WorthTopicSelectPresenter> {

  @Override
  public WorthTopicSelectPresenter get() {
    return newWorthTopicSelectPresenter();
  }

  public static WorthTopicSelectPresenter newWorthTopicSelectPresenter() {
    return new WorthTopicSelectPresenter();
  }
}
