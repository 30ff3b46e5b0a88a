package app.presale.login;

import dagger.internal.Factory;

/**
 * Dagger Factory producing a new SetPersonalDataPresenter on every get() or
 * newSetPersonalDataPresenter() call, with no dependencies injected.
 */
public final class SetPersonalDataPresenterFactory implements Factory<SetPersonalDataPresenter> {
  @Override
  public SetPersonalDataPresenter get() {
    return newSetPersonalDataPresenter();
  }

  public static SetPersonalDataPresenter newSetPersonalDataPresenter() {
    return new SetPersonalDataPresenter();
  }
}
