/*
 * Dagger factory that builds a new PersonalInfoPresenter on every get call by delegating to the
 * static provideInstance method.
 */
package app.accounts.presenter;

import dagger.internal.Factory;

public final class GenericPresenterFactory implements Factory<PersonalInfoPresenter> {
  @Override
  public PersonalInfoPresenter get() {
    return provideInstance();
  }

  public static PersonalInfoPresenter provideInstance() {
    return new PersonalInfoPresenter();
  }
}
