/*
 * Supplies a ChannelDiscussPostFragment with a ChannelPostPresenter provider through Dagger's
 * MembersInjector interface. The same provider object serves every fragment this injector handles.
 * Each injection is handed to FragmentMembersInjector once the target has passed a null check.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.topic.ChannelPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelDiscussPostFragment_MembersInjector implements MembersInjector<ChannelDiscussPostFragment> {
  private final Provider<ChannelPostPresenter> presenterProvider;

  public ChannelDiscussPostFragment_MembersInjector(Provider<ChannelPostPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ChannelDiscussPostFragment> create(Provider<ChannelPostPresenter> presenterProvider) {  
      return new ChannelDiscussPostFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelDiscussPostFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
