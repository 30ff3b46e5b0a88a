/*
 * Dagger Factory that builds a fresh CGBAuthorizePresenter on each get call; the static method
 * does the same without a factory.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class CGBAuthorizePresenterFactory implements Factory<CGBAuthorizePresenter> {
  @Override
  public CGBAuthorizePresenter get() {
    return new CGBAuthorizePresenter();
  }

  public static CGBAuthorizePresenter newCGBAuthorizePresenter() {
    return new CGBAuthorizePresenter();
  }
}
