/*
 * Supplies a TradingRecordFragment with a TradingRecordPresenter provider. Dagger obtains the
 * injector through create and then calls injectMembers, which forwards the provider to the
 * fragment helper.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import presenter.trade.TradingRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradingRecordFragment_MembersInjector implements MembersInjector<TradingRecordFragment> {
  private final Provider<TradingRecordPresenter> provider;

  public TradingRecordFragment_MembersInjector(Provider<TradingRecordPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  /**
   * The factory just wraps the constructor, so the same assert on the provider applies.
   */
  public static MembersInjector<TradingRecordFragment> create(Provider<TradingRecordPresenter> provider) {  
      return new TradingRecordFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(TradingRecordFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider is passed on; getting the presenter from it is left to the helper.
    FragmentMembersInjector.injectPresenter(instance, provider);  }
}
