/*
 * Injects a PostRewardPresenter provider into PostRewardFragment through Dagger's MembersInjector.
 * Unlike the other fragment injectors above, it delegates to DialogFragmentMembersInjector rather
 * than FragmentMembersInjector. It does so after the same null check, using the provider captured
 * at construction.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.DialogFragmentMembersInjector;
import app.topic.presenter.PostRewardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostRewardFragment_MembersInjector implements MembersInjector<PostRewardFragment> {
  private final Provider<PostRewardPresenter> presenterProvider;

  public PostRewardFragment_MembersInjector(Provider<PostRewardPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostRewardFragment> create(Provider<PostRewardPresenter> presenterProvider) {  
      return new PostRewardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PostRewardFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The dialog variant of the shared helper receives both the fragment and the provider
    // unchanged.
    DialogFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
