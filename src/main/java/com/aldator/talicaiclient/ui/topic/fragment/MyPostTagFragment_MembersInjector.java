/*
 * Implements Dagger's MembersInjector for MyPostTagFragment by storing a MyPostTagPresenter
 * provider. That provider is forwarded, together with each non-null fragment, to
 * FragmentMembersInjector. The injector holds no state beyond the provider, so one instance can be
 * reused across fragments.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.topic.presenter.MyPostTagPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPostTagFragment_MembersInjector implements MembersInjector<MyPostTagFragment> {
  private final Provider<MyPostTagPresenter> presenterProvider;

  /**
   * The constructor and create are interchangeable; the assert guards against null only when
   * assertions are enabled.
   */
  public MyPostTagFragment_MembersInjector(Provider<MyPostTagPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPostTagFragment> create(Provider<MyPostTagPresenter> presenterProvider) {  
      return new MyPostTagFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPostTagFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
