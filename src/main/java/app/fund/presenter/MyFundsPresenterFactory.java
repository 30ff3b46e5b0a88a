/*
 * Dagger factory that creates a new MyFundsPresenter on each get call, injecting nothing.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class MyFundsPresenterFactory implements Factory<MyFundsPresenter> {
  @Override
  public MyFundsPresenter get() {  
    return newInstance();
  }

  public static MyFundsPresenter newInstance() {
    return new MyFundsPresenter();
  }
}
