/*
 * Dagger `Factory` that builds a `HotDiscussionPresenter` through its no-argument constructor.
 * `get()` and the static method each return a new instance on every call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class HotDiscussionPresenterFactory implements Factory<HotDiscussionPresenter> {
  @Override
  public HotDiscussionPresenter get() {
    return new HotDiscussionPresenter();
  }

  public static HotDiscussionPresenter newHotDiscussionPresenter() {
    return new HotDiscussionPresenter();
  }
}
