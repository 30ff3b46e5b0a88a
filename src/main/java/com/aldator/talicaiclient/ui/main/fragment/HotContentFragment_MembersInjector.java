/*
 * Dagger members injector for HotContentFragment that keeps one HotContentPresenter provider from
 * construction. On injectMembers it forwards the fragment and that provider to
 * FragmentMembersInjector.injectPresenter after a null check.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.main.HotContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotContentFragment_MembersInjector implements MembersInjector<HotContentFragment> {
  private final Provider<HotContentPresenter> presenterProvider;

  @Override
  public void injectMembers(HotContentFragment instance) {
    injectFields(instance);
  }

  public HotContentFragment_MembersInjector(Provider<HotContentPresenter> presenterProvider) {
    // Java assertions are off by default at run time, so this check applies only in runs started
    // with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HotContentFragment> create(Provider<HotContentPresenter> presenterProvider) {
    return new HotContentFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(HotContentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
