/*
 * Injects a NoticeSettingsActivity by forwarding it, along with a NoticeSettingsPresenter
 * provider, to ActivityMembersInjector.injectPresenter. The provider is fixed in the constructor,
 * and create is a static shortcut for building the injector.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presenter.main.NoticeSettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeSettingsActivityMembersInjector
    implements MembersInjector<NoticeSettingsActivity> {
  private final Provider<NoticeSettingsPresenter> noticeSettingsPresenterProvider;

  public NoticeSettingsActivityMembersInjector(
      Provider<NoticeSettingsPresenter> noticeSettingsPresenterProvider) {
    // Only evaluated with Java assertions enabled, so a null provider may otherwise survive
    // construction.
    assert noticeSettingsPresenterProvider != null;
    this.noticeSettingsPresenterProvider = noticeSettingsPresenterProvider;
  }

  public static MembersInjector<NoticeSettingsActivity> create(
      Provider<NoticeSettingsPresenter> noticeSettingsPresenterProvider) {
    return new NoticeSettingsActivityMembersInjector(noticeSettingsPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeSettingsActivity instance) {
    // The explicit null test gives a clear message and stops injection before the shared helper is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider travels onward; this class never calls get() itself.
    ActivityMembersInjector.injectPresenter(instance, noticeSettingsPresenterProvider);
  }
}
