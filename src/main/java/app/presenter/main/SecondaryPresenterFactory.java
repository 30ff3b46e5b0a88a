/*
 * Dagger factory that hands out NoticeSettingsPresenter; get and provideInstance build a new one
 * on every call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class SecondaryPresenterFactory implements Factory<NoticeSettingsPresenter> {
  @Override
  public NoticeSettingsPresenter get() {
    return provideInstance();
  }

  public static NoticeSettingsPresenter provideInstance() {
    return new NoticeSettingsPresenter();
  }
}
