/*
 * Dagger factory returning a new VerifyPhonePresenter from both get and the static provideInstance
 * method.
 */
package app.accounts.presenter;

import dagger.internal.Factory;

public final class VerifyPhonePresenterFactory implements Factory<VerifyPhonePresenter> {
  @Override
  public VerifyPhonePresenter get() {
    return provideInstance();
  }

  public static VerifyPhonePresenter provideInstance() {
    return new VerifyPhonePresenter();
  }
}
