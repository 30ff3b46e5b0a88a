/*
 * Dagger members injector for the topic-select fragment. create wraps a presenter provider, and
 * injectMembers rejects a null fragment before handing the fragment and that provider to the
 * shared FragmentMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.drataren.presenter.WorthTopicSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorthTopicSelectFragmentMembersInjector
    implements MembersInjector<WorthTopicSelectFragment> {
  private final Provider<WorthTopicSelectPresenter> presenterProvider;

  public WorthTopicSelectFragmentMembersInjector(Provider<WorthTopicSelectPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled, so a null provider is not normally
    // caught here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorthTopicSelectFragment> create(Provider<WorthTopicSelectPresenter> presenterProvider) {
      return new WorthTopicSelectFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WorthTopicSelectFragment instance) {
    // A null fragment fails here with a NullPointerException before the shared helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed on unresolved, so the helper decides when the presenter is created.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
