/*
 * Dagger factory that builds a FundRecordDetailPresenter with its no-argument constructor and then
 * runs the members injector on it. Every instance returned by get() therefore has its data sources
 * set before use.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundRecordDetailPresenterFactory implements Factory<FundRecordDetailPresenter> {
  private static final boolean $assertionsDisabled;
  
  private final MembersInjector<FundRecordDetailPresenter> membersInjector;
  
  static {
    // With this fixed to true, the null check in the constructor never throws.
    $assertionsDisabled = true;
  }
  
  public FundRecordDetailPresenterFactory(MembersInjector<FundRecordDetailPresenter> membersInjector) {
    if (!$assertionsDisabled && membersInjector == null)
      throw new AssertionError(); 
    this.membersInjector = membersInjector;
  }
  
  public static Factory<FundRecordDetailPresenter> create(MembersInjector<FundRecordDetailPresenter> membersInjector) {
    return new FundRecordDetailPresenterFactory(membersInjector);
  }
  
  @Override
  public FundRecordDetailPresenter get() {
    return newPresenter();
  }
  
  public FundRecordDetailPresenter newPresenter() {
    // Each call builds a new presenter; no instance is cached here.
    return MembersInjectors.injectMembers(this.membersInjector, new FundRecordDetailPresenter());
  }
}
