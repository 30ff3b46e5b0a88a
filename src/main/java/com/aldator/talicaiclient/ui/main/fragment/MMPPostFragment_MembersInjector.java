/*
 * Injects the presenter into an MMPPostFragment for Dagger by handing the fragment and a stored
 * MMPPostPresenter provider to FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.presenter.main.MMPPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MMPPostFragment_MembersInjector implements MembersInjector<MMPPostFragment> {
  private final Provider<MMPPostPresenter> presenterProvider;

  @Override
  public void injectMembers(MMPPostFragment instance) {
      // injectMembers is the Dagger entry point and adds nothing of its own, so the null check and
      // delegation in injectFields apply whether injection starts here or at injectFields
      // directly.
      injectFields(instance);
  }

  public MMPPostFragment_MembersInjector(Provider<MMPPostPresenter> presenterProvider) {
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MMPPostFragment> create(Provider<MMPPostPresenter> presenterProvider) {
      return new MMPPostFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(MMPPostFragment instance) {
      if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
