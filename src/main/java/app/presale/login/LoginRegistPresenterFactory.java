/*
 * Dagger Factory returning a fresh LoginRegistPresenter from both get() and the static
 * newLoginRegistPresenter(), with no constructor arguments.
 */
package app.presale.login;

import dagger.internal.Factory;

public final class LoginRegistPresenterFactory implements Factory<LoginRegistPresenter> {
  @Override
  public LoginRegistPresenter get() {
    return newLoginRegistPresenter();
  }

  public static LoginRegistPresenter newLoginRegistPresenter() {
    return new LoginRegistPresenter();
  }
}
