/*
 * Wires a PortfolioConfigFragment to a PortfolioConfigPresenter provider for Dagger. The injector
 * is built with one provider. Injecting a fragment casts it, rejects null, then forwards the
 * fragment and provider to FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.portfolio.PortfolioConfigPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfolioConfigFragmentInjector implements MembersInjector {
  private static final boolean assertionsDisabled = true;

  @Override
        public void injectMembers(Object instance) {
            injectFields((PortfolioConfigFragment) instance);
        }

  private final Provider<PortfolioConfigPresenter> presenterProvider;

  public PortfolioConfigFragmentInjector(Provider<PortfolioConfigPresenter> presenterProvider) {
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<PortfolioConfigFragment>, so callers get the
   * generic view over this raw implementation.
   */
  public static MembersInjector<PortfolioConfigFragment> create(Provider<PortfolioConfigPresenter> presenterProvider) {
    return new PortfolioConfigFragmentInjector(presenterProvider);
  }

  public void injectFields(PortfolioConfigFragment instance) {
    // A null instance stops here with a NullPointerException, and the helper is never called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
