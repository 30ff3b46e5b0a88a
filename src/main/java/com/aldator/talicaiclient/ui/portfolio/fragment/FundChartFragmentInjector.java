/*
 * Connects a FundChartFragment to its FundChartPresenter source for Dagger. The constructor, or
 * create, keeps one provider. Every injection rejects a null fragment, then hands the fragment and
 * that provider to the shared FragmentMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.portfolio.FundChartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundChartFragmentInjector implements MembersInjector {
  private static final boolean assertionsDisabled = true;

  /**
   * Untyped Dagger entry point; the cast throws ClassCastException for any object that is not a
   * FundChartFragment.
   */
  @Override
        public void injectMembers(Object instance) {
            injectFields((FundChartFragment) instance);
        }

  private final Provider<FundChartPresenter> presenterProvider;

  public FundChartFragmentInjector(Provider<FundChartPresenter> presenterProvider) {
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FundChartFragment> create(Provider<FundChartPresenter> presenterProvider) {
    return new FundChartFragmentInjector(presenterProvider);
  }

  public void injectFields(FundChartFragment instance) {
    // Null is refused here, before the shared helper ever sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
