/*
 * Supplies an OperationHistoryFragment with its OperationHistoryPresenter provider on Dagger's
 * behalf. injectMembers narrows the object and injectFields guards against null. The provider held
 * since construction then goes, with the fragment, to FragmentMembersInjector.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.portfolio.OperationHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OperationHistoryFragmentInjector implements MembersInjector {
  private static final boolean assertionsDisabled = true;

  /**
   * Casting here means an object of the wrong type fails with ClassCastException instead of
   * reaching the helper.
   */
  @Override
        public void injectMembers(Object instance) {
            injectFields((OperationHistoryFragment) instance);
        }

  private final Provider<OperationHistoryPresenter> presenterProvider;

  public OperationHistoryFragmentInjector(Provider<OperationHistoryPresenter> presenterProvider) {
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OperationHistoryFragment> create(Provider<OperationHistoryPresenter> presenterProvider) {
    return new OperationHistoryFragmentInjector(presenterProvider);
  }

  public void injectFields(OperationHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // How the provider is used is decided inside FragmentMembersInjector; this class only passes
    // it along with the fragment.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
