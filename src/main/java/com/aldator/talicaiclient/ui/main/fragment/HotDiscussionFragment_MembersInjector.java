/*
 * Lets Dagger supply a HotDiscussionPresenter to an existing HotDiscussionFragment. The static
 * create factory builds the injector around a provider, and injectMembers delegates to
 * injectFields.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.presenter.main.HotDiscussionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotDiscussionFragment_MembersInjector implements MembersInjector<HotDiscussionFragment> {
  private final Provider<HotDiscussionPresenter> presenterProvider;

  @Override
  public void injectMembers(HotDiscussionFragment instance) {
    injectFields(instance);
  }

  public HotDiscussionFragment_MembersInjector(Provider<HotDiscussionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HotDiscussionFragment> create(Provider<HotDiscussionPresenter> presenterProvider) {
    return new HotDiscussionFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(HotDiscussionFragment instance) {
    // A null fragment fails here with a NullPointerException before the provider or
    // FragmentMembersInjector is touched, so nothing is requested from the provider for it and no
    // partial injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
