/*
 * Injects a ChannelPostPresenter provider into ChannelRecommendPostFragment instances via Dagger's
 * MembersInjector, the same presenter type the discussion-post fragment injector uses.
 * Construction stores the provider. Each injectMembers call checks the fragment and then defers
 * the assignment to FragmentMembersInjector.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.topic.ChannelPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelRecommendPostFragment_MembersInjector implements MembersInjector<ChannelRecommendPostFragment> {
  /**
   * Final and set once in the constructor, so one injector always injects from the same provider.
   */
  private final Provider<ChannelPostPresenter> presenterProvider;

  public ChannelRecommendPostFragment_MembersInjector(Provider<ChannelPostPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelRecommendPostFragment> create(Provider<ChannelPostPresenter> presenterProvider) {  
      return new ChannelRecommendPostFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelRecommendPostFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
