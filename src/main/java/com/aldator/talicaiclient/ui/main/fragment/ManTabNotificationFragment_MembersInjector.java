/*
 * Supplies a NotificationPresenter to a ManTabNotificationFragment on Dagger's behalf. A provider
 * is captured at creation, and each injection checks the fragment for null before delegating to
 * FragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import app.presenter.main.NotificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManTabNotificationFragment_MembersInjector implements MembersInjector<ManTabNotificationFragment> {
  /**
   * Final and set once in the constructor, so an injector instance always injects from the
   * provider it was created with and never swaps it afterwards.
   */
  private final Provider<NotificationPresenter> presenterProvider;

  @Override
  public void injectMembers(ManTabNotificationFragment instance) {
    injectFields(instance);
  }

  public ManTabNotificationFragment_MembersInjector(Provider<NotificationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ManTabNotificationFragment> create(Provider<NotificationPresenter> presenterProvider) {
    return new ManTabNotificationFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(ManTabNotificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
