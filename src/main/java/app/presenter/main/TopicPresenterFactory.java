/*
 * Builds a new WebPagePresenter for Dagger on each get() or newInstance() call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class TopicPresenterFactory implements Factory<WebPagePresenter> {
  @Override
  public WebPagePresenter get() {
    return new WebPagePresenter();
  }

  public static WebPagePresenter newInstance() {
    return new WebPagePresenter();
  }
}
