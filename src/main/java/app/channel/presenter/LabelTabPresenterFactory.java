/*
 * Dagger factory that returns a new LabelTabPresenter from its no-argument constructor on each
 * get() call.
 */
package app.channel.presenter;

import dagger.internal.Factory;

public final class LabelTabPresenterFactory implements Factory<LabelTabPresenter> {
  @Override
  public LabelTabPresenter get() {
    return provideInstance();
  }

  public static LabelTabPresenter provideInstance() {
    return new LabelTabPresenter();
  }
}
