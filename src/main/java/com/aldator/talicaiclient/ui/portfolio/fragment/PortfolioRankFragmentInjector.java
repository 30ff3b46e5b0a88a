/*
 * Attaches a PortfolioRankPresenter provider to a PortfolioRankFragment for Dagger. Each injector
 * keeps one provider, and each injection casts, null-checks and delegates to the shared
 * FragmentMembersInjector helper with that provider.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.portfolio.PortfolioRankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfolioRankFragmentInjector implements MembersInjector {
  private static final boolean assertionsDisabled = true;

  @Override
        public void injectMembers(Object instance) {
            injectFields((PortfolioRankFragment) instance);
        }

  /**
   * Final and assigned once, so every fragment injected by this instance gets the same provider.
   */
  private final Provider<PortfolioRankPresenter> presenterProvider;

  public PortfolioRankFragmentInjector(Provider<PortfolioRankPresenter> presenterProvider) {
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PortfolioRankFragment> create(Provider<PortfolioRankPresenter> presenterProvider) {
    return new PortfolioRankFragmentInjector(presenterProvider);
  }

  public void injectFields(PortfolioRankFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the fragment and the stored provider to the shared helper; nothing else is done to
    // the fragment here.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
