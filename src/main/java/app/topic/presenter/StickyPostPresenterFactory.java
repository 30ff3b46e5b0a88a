/*
 * Dagger factory that builds a new StickyPostPresenter with no dependencies, through both get()
 * and newInstance().
 */
package app.topic.presenter;

import dagger.internal.Factory;

public final class StickyPostPresenterFactory implements Factory<StickyPostPresenter> {
  @Override
  public StickyPostPresenter get() {
    return new StickyPostPresenter();
  }

  public static StickyPostPresenter newInstance() {
    return new StickyPostPresenter();
  }
}
