/*
 * Feeds a FundOperateReasonFragment its FundOperateReasonPresenter provider under Dagger. The
 * provider is fixed at construction, and each injection checks the fragment and then passes both
 * to FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.portfolio.FundOperateReasonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundOperateReasonFragmentInjector implements MembersInjector {
  private static final boolean assertionsDisabled = true;

  @Override
        public void injectMembers(Object instance) {
            injectFields((FundOperateReasonFragment) instance);
        }

  /**
   * Set once in the constructor and reused for every fragment this injector handles.
   */
  private final Provider<FundOperateReasonPresenter> presenterProvider;

  public FundOperateReasonFragmentInjector(Provider<FundOperateReasonPresenter> presenterProvider) {
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that returns the typed MembersInjector view; it only wraps the constructor.
   */
  public static MembersInjector<FundOperateReasonFragment> create(Provider<FundOperateReasonPresenter> presenterProvider) {
    return new FundOperateReasonFragmentInjector(presenterProvider);
  }

  public void injectFields(FundOperateReasonFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
