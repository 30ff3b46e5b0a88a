/*
 * Fills the presenter dependency of an AttentionStatusFragment through Dagger's MembersInjector
 * contract. The provider is captured once at construction and reused for every injectMembers call.
 * Each call rejects a null target and then delegates the actual assignment to the shared
 * FragmentMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.topic.AttentionStatusPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttentionStatusFragment_MembersInjector implements MembersInjector<AttentionStatusFragment> {
  private final Provider<AttentionStatusPresenter> presenterProvider;

  public AttentionStatusFragment_MembersInjector(Provider<AttentionStatusPresenter> presenterProvider) {  
    // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
    // stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttentionStatusFragment> create(Provider<AttentionStatusPresenter> presenterProvider) {  
      return new AttentionStatusFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttentionStatusFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
