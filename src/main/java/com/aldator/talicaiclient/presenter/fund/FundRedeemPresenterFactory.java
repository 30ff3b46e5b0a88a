/*
 * Dagger factory for FundRedeemPresenter: get() constructs a new presenter and passes it through
 * the members injector before returning it, so the data sources are always set first.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundRedeemPresenterFactory implements Factory<FundRedeemPresenter> {
  private static final boolean $assertionsDisabled;
  
  private final MembersInjector<FundRedeemPresenter> membersInjector;
  
  static {
    // Fixed to true, so the constructor's null check never throws.
    $assertionsDisabled = true;
  }
  
  public FundRedeemPresenterFactory(MembersInjector<FundRedeemPresenter> membersInjector) {
    if (!$assertionsDisabled && membersInjector == null)
      throw new AssertionError(); 
    this.membersInjector = membersInjector;
  }
  
  public static Factory<FundRedeemPresenter> create(MembersInjector<FundRedeemPresenter> membersInjector) {
    return new FundRedeemPresenterFactory(membersInjector);
  }
  
  @Override
  public FundRedeemPresenter get() {
    return newPresenter();
  }
  
  public FundRedeemPresenter newPresenter() {
    // A new presenter is built and injected on every call; nothing is cached.
    return MembersInjectors.injectMembers(this.membersInjector, new FundRedeemPresenter());
  }
}
