/*
 * Equips PostRecommendFragment objects with a PostRecommendPresenter provider by way of Dagger's
 * MembersInjector. Each injectMembers call first refuses a null fragment. It then relies on
 * FragmentMembersInjector to attach the presenter, using the provider fixed when the injector was
 * made.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.topic.presenter.PostRecommendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostRecommendFragment_MembersInjector implements MembersInjector<PostRecommendFragment> {
  private final Provider<PostRecommendPresenter> presenterProvider;

  public PostRecommendFragment_MembersInjector(Provider<PostRecommendPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns a new injector on every call; nothing is cached here.
   */
  public static MembersInjector<PostRecommendFragment> create(Provider<PostRecommendPresenter> presenterProvider) {  
      return new PostRecommendFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PostRecommendFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
