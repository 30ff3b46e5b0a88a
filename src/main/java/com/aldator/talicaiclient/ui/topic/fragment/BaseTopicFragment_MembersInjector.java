/*
 * Connects a BaseTopicFragment to a TopicNormalPresenter source by implementing Dagger's
 * MembersInjector. Both create and the constructor yield an injector holding one provider.
 * injectMembers passes that provider and the fragment to FragmentMembersInjector.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.topic.presenter.TopicNormalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTopicFragment_MembersInjector implements MembersInjector<BaseTopicFragment> {
  private final Provider<TopicNormalPresenter> presenterProvider;

  public BaseTopicFragment_MembersInjector(Provider<TopicNormalPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseTopicFragment> create(Provider<TopicNormalPresenter> presenterProvider) {  
      return new BaseTopicFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseTopicFragment instance) {  
    // A null target fails fast with NullPointerException, so the helper is never reached with null
    // from here.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
