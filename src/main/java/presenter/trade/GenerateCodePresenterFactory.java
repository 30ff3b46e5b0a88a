/*
 * Dagger factory without dependencies; get and create each construct a new GenerateCodePresenter.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class GenerateCodePresenterFactory implements Factory<GenerateCodePresenter> {
  @Override
  public GenerateCodePresenter get() {
    return new GenerateCodePresenter();
  }

  public static GenerateCodePresenter create() {
    return new GenerateCodePresenter();
  }
}
