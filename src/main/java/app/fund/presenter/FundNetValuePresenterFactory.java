/*
 * Dagger factory returning a new FundNetValuePresenter from every get call, with no injected
 * dependencies.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundNetValuePresenterFactory implements Factory<FundNetValuePresenter> {
  @Override
  public FundNetValuePresenter get() {  
    return newInstance();
  }

  public static FundNetValuePresenter newInstance() {
    return new FundNetValuePresenter();
  }
}
