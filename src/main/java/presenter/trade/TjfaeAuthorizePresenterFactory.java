/*
 * Dagger factory with no dependencies; get and create each produce a new TjfaeAuthorizePresenter.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class TjfaeAuthorizePresenterFactory implements Factory<TjfaeAuthorizePresenter> {
  @Override
  public TjfaeAuthorizePresenter get() {
    return new TjfaeAuthorizePresenter();
  }

  public static TjfaeAuthorizePresenter create() {
    return new TjfaeAuthorizePresenter();
  }
}
