/*
 * Wires a RoundTradingRecordFragment to a RoundTradingRecordPresenter provider. Dagger builds the
 * injector with create, then calls injectMembers on each fragment instance, which passes the
 * provider on to the fragment helper.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import presenter.trade.RoundTradingRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoundTradingRecordFragment_MembersInjector implements MembersInjector<RoundTradingRecordFragment> {
  private final Provider<RoundTradingRecordPresenter> provider;

  /**
   * The provider is final and set once here, so one injector always serves the same presenter
   * source.
   */
  public RoundTradingRecordFragment_MembersInjector(Provider<RoundTradingRecordPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<RoundTradingRecordFragment> create(Provider<RoundTradingRecordPresenter> provider) {  
      return new RoundTradingRecordFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(RoundTradingRecordFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null fragment never gets this far because of the check above.
    FragmentMembersInjector.injectPresenter(instance, provider);  }
}
