/*
 * Gives MyAttentionTopicFragment instances their presenter dependency by implementing Dagger's
 * MembersInjector over a MyAttentionTopicPresenter provider. The provider is held in a final field
 * from construction on. injectMembers validates the target fragment and then delegates to
 * FragmentMembersInjector, keeping no other state.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.topic.MyAttentionTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAttentionTopicFragment_MembersInjector implements MembersInjector<MyAttentionTopicFragment> {
  private final Provider<MyAttentionTopicPresenter> presenterProvider;

  public MyAttentionTopicFragment_MembersInjector(Provider<MyAttentionTopicPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAttentionTopicFragment> create(Provider<MyAttentionTopicPresenter> presenterProvider) {  
      return new MyAttentionTopicFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAttentionTopicFragment instance) {  
    // Rejects null explicitly, throwing NullPointerException with a fixed message instead of
    // handing null to the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
