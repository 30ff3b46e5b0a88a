/*
 * Hands a ReinvestOrdersFragment its ReinvestOrdersPresenter source when Dagger injects members.
 * This is routed through the plain-fragment helper rather than the dialog-fragment one.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import presenter.trade.ReinvestOrdersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReinvestOrdersFragment_MembersInjector implements MembersInjector<ReinvestOrdersFragment> {
  private final Provider<ReinvestOrdersPresenter> provider;

  public ReinvestOrdersFragment_MembersInjector(Provider<ReinvestOrdersPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ReinvestOrdersFragment> create(Provider<ReinvestOrdersPresenter> provider) {  
      return new ReinvestOrdersFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ReinvestOrdersFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same provider is forwarded on every injection, so repeated calls reuse it rather than
    // building a new one.
    FragmentMembersInjector.injectPresenter(instance, provider);  }
}
