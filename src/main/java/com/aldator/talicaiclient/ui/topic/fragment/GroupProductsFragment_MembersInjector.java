/*
 * Wires a GroupProductsPresenter provider into GroupProductsFragment objects using Dagger's
 * MembersInjector. A caller builds the injector with create or the constructor, then calls
 * injectMembers for each fragment. The null check runs first, and FragmentMembersInjector performs
 * the presenter injection.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.topic.GroupProductsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupProductsFragment_MembersInjector implements MembersInjector<GroupProductsFragment> {
  private final Provider<GroupProductsPresenter> presenterProvider;

  public GroupProductsFragment_MembersInjector(Provider<GroupProductsPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupProductsFragment> create(Provider<GroupProductsPresenter> presenterProvider) {  
      return new GroupProductsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupProductsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider object itself is passed along; this method never calls get on it.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
