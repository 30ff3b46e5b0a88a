/*
 * Dagger factory whose get and static provideInstance both return a fresh UnbundlePhonePresenter,
 * built with no injected arguments.
 */
package app.accounts.presenter;

import dagger.internal.Factory;

public final class UnbundlePhonePresenterFactory implements Factory<UnbundlePhonePresenter> {
  @Override
  public UnbundlePhonePresenter get() {
    return provideInstance();
  }

  public static UnbundlePhonePresenter provideInstance() {
    return new UnbundlePhonePresenter();
  }
}
