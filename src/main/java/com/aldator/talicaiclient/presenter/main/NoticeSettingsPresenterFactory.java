/*
 * Dagger factory for NoticeSettingsPresenter. get and createPresenter build a new presenter and
 * pass it through the stored MembersInjector. Every presenter returned already has the local and
 * remote data sources that its settings calls use.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NoticeSettingsPresenterFactory implements Factory<NoticeSettingsPresenter> {
  /**
   * Injector run on each created presenter; assigned once in the constructor.
   */
  private final MembersInjector<NoticeSettingsPresenter> membersInjector;

  @Override
  public NoticeSettingsPresenter get() {
    return createPresenter();
  }

  public NoticeSettingsPresenterFactory(MembersInjector<NoticeSettingsPresenter> membersInjector) {
    // Checked only when JVM assertions are enabled; otherwise a null injector fails later, in
    // createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public NoticeSettingsPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new NoticeSettingsPresenter());
  }

  public static Factory<NoticeSettingsPresenter> create(
      MembersInjector<NoticeSettingsPresenter> membersInjector) {
    return new NoticeSettingsPresenterFactory(membersInjector);
  }

}
