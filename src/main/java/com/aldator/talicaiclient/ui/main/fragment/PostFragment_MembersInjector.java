/*
 * Gives a PostFragment its PostPresenter for Dagger. create wraps a provider in a new injector,
 * and injectMembers passes the non-null fragment and that provider to
 * FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.presenter.main.PostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostFragment_MembersInjector implements MembersInjector<PostFragment> {
  private final Provider<PostPresenter> presenterProvider;

  @Override
  public void injectMembers(PostFragment instance) {
    injectFields(instance);
  }

  public PostFragment_MembersInjector(Provider<PostPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostFragment> create(Provider<PostPresenter> presenterProvider) {
    return new PostFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(PostFragment instance) {
    // Null is rejected before any delegation, so FragmentMembersInjector.injectPresenter is only
    // called with a real fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
