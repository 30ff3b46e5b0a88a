/*
 * Lets Dagger fill a GroupDetailActivity's presenter. The static create factory and the public
 * constructor both yield an injector bound to one GroupDetailPresenter provider, which
 * injectMembers forwards after a null check.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.topic.GroupDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDetailActivity_MembersInjector
    implements MembersInjector<GroupDetailActivity> {
  private final Provider<GroupDetailPresenter> presenterProvider;

  public GroupDetailActivity_MembersInjector(
      Provider<GroupDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupDetailActivity> create(
      Provider<GroupDetailPresenter> presenterProvider) {
    return new GroupDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a presenter, so how and when an instance is
    // obtained stays with ActivityMembersInjector.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
