/*
 * Dagger factory that returns a new LabelContentPresenter, built with its no-argument constructor,
 * on each get() call.
 */
package app.channel.presenter;

import dagger.internal.Factory;

public final class LabelContentPresenterFactory implements Factory<LabelContentPresenter> {
  @Override
  public LabelContentPresenter get() {
    return provideInstance();
  }

  public static LabelContentPresenter provideInstance() {
    return new LabelContentPresenter();
  }
}
