/*
 * Passes a TjfaeTradeRecordFragment and its TjfaeTradeRecordPresenter provider to the fragment
 * helper whenever Dagger injects members, after rejecting a null fragment.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import presenter.trade.TjfaeTradeRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TjfaeTradeRecordFragment_MembersInjector implements MembersInjector<TjfaeTradeRecordFragment> {
  private final Provider<TjfaeTradeRecordPresenter> provider;

  public TjfaeTradeRecordFragment_MembersInjector(Provider<TjfaeTradeRecordPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<TjfaeTradeRecordFragment> create(Provider<TjfaeTradeRecordPresenter> provider) {  
      return new TjfaeTradeRecordFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(TjfaeTradeRecordFragment instance) {  
    // Fails fast with NullPointerException, so a missing fragment is reported here instead of
    // inside the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider goes on unopened, so no presenter is fetched in this class.
    FragmentMembersInjector.injectPresenter(instance, provider);  }
}
