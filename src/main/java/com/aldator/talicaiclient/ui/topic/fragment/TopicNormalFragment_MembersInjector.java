/*
 * Delivers a TopicNormalPresenter provider to TopicNormalFragment via Dagger's MembersInjector,
 * using the same presenter type as the BaseTopicFragment injector. create wraps the constructor.
 * injectMembers checks for a null fragment before delegating to FragmentMembersInjector.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.topic.presenter.TopicNormalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicNormalFragment_MembersInjector implements MembersInjector<TopicNormalFragment> {
  private final Provider<TopicNormalPresenter> presenterProvider;

  public TopicNormalFragment_MembersInjector(Provider<TopicNormalPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopicNormalFragment> create(Provider<TopicNormalPresenter> presenterProvider) {  
      return new TopicNormalFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopicNormalFragment instance) {  
    // Throwing here keeps a null fragment from reaching the helper and reports it with a fixed
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
