/*
 * Dagger factory whose get and provideInstance both return a new AddBankCardPresenter on every
 * call.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class AddBankCardPresenterFactory implements Factory<AddBankCardPresenter> {
  @Override
  public AddBankCardPresenter get() {
    return provideInstance();
  }

  public static AddBankCardPresenter provideInstance() {
    return new AddBankCardPresenter();
  }
}
