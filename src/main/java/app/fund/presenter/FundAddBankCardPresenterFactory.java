/*
 * Dagger factory whose get() and static newInstance() each build a new FundAddBankCardPresenter
 * with its no-argument constructor.
 */
package app.fund.presenter;

import dagger.internal.Factory;

/**
 * Describe: 添加银行卡
 */
public final class FundAddBankCardPresenterFactory implements Factory<FundAddBankCardPresenter> {
  @Override
  public FundAddBankCardPresenter get() {
    return newInstance();
  }

  public static FundAddBankCardPresenter newInstance() {
    return new FundAddBankCardPresenter();
  }
}
