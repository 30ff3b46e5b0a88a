/*
 * Dagger Factory that builds a new BindPhonePresenter on every get() or newBindPhonePresenter()
 * call, with no dependencies passed in.
 */
package app.presale.login;

import dagger.internal.Factory;

public final class BindPhonePresenterFactory implements Factory<BindPhonePresenter> {
  @Override
  public BindPhonePresenter get() {
    return newBindPhonePresenter();
  }

  public static BindPhonePresenter newBindPhonePresenter() {
    return new BindPhonePresenter();
  }
}
