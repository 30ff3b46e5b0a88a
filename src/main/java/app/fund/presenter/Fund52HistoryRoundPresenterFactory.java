/*
 * Dagger factory for Fund52HistoryRoundPresenter; get and newInstance each return a newly
 * constructed presenter on every call.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class Fund52HistoryRoundPresenterFactory implements Factory<Fund52HistoryRoundPresenter> {
  @Override
  public Fund52HistoryRoundPresenter get() {  
    return new Fund52HistoryRoundPresenter();
  }

  public static Fund52HistoryRoundPresenter newInstance() {  
    return new Fund52HistoryRoundPresenter();
  }
}
