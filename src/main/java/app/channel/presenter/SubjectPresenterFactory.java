/*
 * Dagger factory whose get and static provideInstance both construct a new SubjectPresenter.
 */
package app.channel.presenter;

import dagger.internal.Factory;

public final class SubjectPresenterFactory implements Factory<SubjectPresenter> {
  @Override
  public SubjectPresenter get() {
    return provideInstance();
  }

  public static SubjectPresenter provideInstance() {
    return new SubjectPresenter();
  }
}
