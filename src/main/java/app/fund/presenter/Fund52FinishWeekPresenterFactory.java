/*
 * Dagger factory for Fund52FinishWeekPresenter; get and newInstance each construct a new presenter
 * with the no-argument constructor.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class Fund52FinishWeekPresenterFactory implements Factory<Fund52FinishWeekPresenter> {
  @Override
  public Fund52FinishWeekPresenter get() {  
    return new Fund52FinishWeekPresenter();
  }

  public static Fund52FinishWeekPresenter newInstance() {  
    return new Fund52FinishWeekPresenter();
  }
}
