/*
 * Dagger factory for FundScheduleDetailPresenter: each get() builds a fresh presenter and runs the
 * members injector on it, so its data sources are set before the screen uses it.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundScheduleDetailPresenterFactory implements Factory<FundScheduleDetailPresenter> {
  private static final boolean $assertionsDisabled;
  
  private final MembersInjector<FundScheduleDetailPresenter> membersInjector;
  
  static {
    // Fixed to true, so the constructor's null check never throws.
    $assertionsDisabled = true;
  }
  
  public FundScheduleDetailPresenterFactory(MembersInjector<FundScheduleDetailPresenter> membersInjector) {
    if (!$assertionsDisabled && membersInjector == null)
      throw new AssertionError(); 
    this.membersInjector = membersInjector;
  }
  
  public static Factory<FundScheduleDetailPresenter> create(MembersInjector<FundScheduleDetailPresenter> membersInjector) {
    return new FundScheduleDetailPresenterFactory(membersInjector);
  }
  
  @Override
  public FundScheduleDetailPresenter get() {
    return newPresenter();
  }
  
  public FundScheduleDetailPresenter newPresenter() {
    // Constructs and injects a new presenter per call; no instance is reused.
    return MembersInjectors.injectMembers(this.membersInjector, new FundScheduleDetailPresenter());
  }
}
