/*
 * Dagger factory that returns a new FundsPresenterDelegate from each get call, with nothing
 * injected.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundsPresenterDelegateFactory implements Factory<FundsPresenterDelegate> {
  @Override
  public FundsPresenterDelegate get() {  
    return newInstance();
  }

  public static FundsPresenterDelegate newInstance() {
    return new FundsPresenterDelegate();
  }
}
