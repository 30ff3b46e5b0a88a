/*
 * Dagger `Factory` that builds a new `HotSevenPresenter` on every `get()` or static call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class HotSevenPresenterFactory implements Factory<HotSevenPresenter> {
  @Override
  public HotSevenPresenter get() {
    return new HotSevenPresenter();
  }

  public static HotSevenPresenter newPopularPresenter() {
    return new HotSevenPresenter();
  }
}
