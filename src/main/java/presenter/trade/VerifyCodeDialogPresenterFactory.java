package presenter.trade;

import dagger.internal.Factory;

/**
 * Dagger Factory that builds a fresh VerifyCodeDialogPresenter on each get call; the static method
 * does the same without needing a factory.
 */
public final class VerifyCodeDialogPresenterFactory
    implements Factory<VerifyCodeDialogPresenter> {
  @Override
  public VerifyCodeDialogPresenter get() {
    return new VerifyCodeDialogPresenter();
  }

  public static VerifyCodeDialogPresenter newVerifyCodeDialogPresenter() {
    return new VerifyCodeDialogPresenter();
  }
}
