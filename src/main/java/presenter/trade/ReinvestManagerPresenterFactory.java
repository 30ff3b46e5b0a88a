/*
 * Dagger factory whose get and provideInstance both build a new ReinvestManagerPresenter on every
 * call.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class ReinvestManagerPresenterFactory implements Factory<ReinvestManagerPresenter> {
  @Override
  public ReinvestManagerPresenter get() {
    return provideInstance();
  }

  public static ReinvestManagerPresenter provideInstance() {
    return new ReinvestManagerPresenter();
  }
}
