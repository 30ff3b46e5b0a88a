/*
 * Dagger factory for FundTradeResultPresenter, imported from another package; get() and
 * newInstance() each construct a new one with its no-argument constructor.
 */
package app.fund.presenter;

import com.aldator.talicaiclient.presenter.fund.FundTradeResultPresenter;

import dagger.internal.Factory;

/**
 * Describe: 基金交易结果
 */
public final class FundTradeResultPresenterFactory implements Factory<FundTradeResultPresenter> {
  @Override
  public FundTradeResultPresenter get() {
    return newInstance();
  }

  public static FundTradeResultPresenter newInstance() {
    return new FundTradeResultPresenter();
  }
}
