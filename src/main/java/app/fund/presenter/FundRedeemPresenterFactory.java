/*
 * Dagger factory for FundRedeemPresenter; get and newInstance each build a new instance.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundRedeemPresenterFactory implements Factory<FundRedeemPresenter> {
  @Override
  public FundRedeemPresenter get() {  
    return new FundRedeemPresenter();
  }

  public static FundRedeemPresenter newInstance() {  
    return new FundRedeemPresenter();
  }
}
