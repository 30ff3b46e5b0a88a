/*
 * Dagger members injector for the reply fragment. The static create factory wraps a presenter
 * provider. injectMembers checks the fragment and then hands it and the provider to the shared
 * FragmentMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.DratarenReplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into DratarenReplyFragment through the shared fragment helper.
 */
public final class DratarenReplyFragmentMembersInjector
    implements MembersInjector<DratarenReplyFragment> {
  private final Provider<DratarenReplyPresenter> presenterProvider;

  public DratarenReplyFragmentMembersInjector(Provider<DratarenReplyPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled, so a null provider is not normally
    // caught here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DratarenReplyFragment> create(Provider<DratarenReplyPresenter> presenterProvider) {
      return new DratarenReplyFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DratarenReplyFragment instance) {
    // A null fragment fails here with a NullPointerException instead of inside the shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter from it, so the helper controls when get
    // is called.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
