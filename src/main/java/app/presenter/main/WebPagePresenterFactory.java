/*
 * Dagger factory for WebPagePresenter2: get and newInstance each return a fresh instance built
 * with the no-argument constructor.
 */
package app.presenter.main;

import dagger.internal.Factory;

/**
 * desc: {@link WebPagePresenter2} 对象工厂类
 **/
public final class WebPagePresenterFactory implements Factory<WebPagePresenter2> {
  @Override
  public WebPagePresenter2 get() {
    return newInstance();
  }

  public static WebPagePresenter2 newInstance() {
    return new WebPagePresenter2();
  }
}
