/*
 * Supplies Dagger with ReplyDiologPresenter objects, building each with its no-argument
 * constructor and then running the stored members injector on it.
 */
package com.aldator.talicaiclient.presenter.drataren;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DratarenPresenterFactory implements Factory<ReplyDiologPresenter> {
  private final MembersInjector<ReplyDiologPresenter> membersInjector;

  public DratarenPresenterFactory(MembersInjector<ReplyDiologPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ReplyDiologPresenter get() {
    // Every call yields a fresh injected instance, since injectMembers returns the same object it
    // was given.
    return MembersInjectors.injectMembers(membersInjector, new ReplyDiologPresenter());
  }

  public static Factory<ReplyDiologPresenter> create(
      MembersInjector<ReplyDiologPresenter> membersInjector) {
    return new DratarenPresenterFactory(membersInjector);
  }
}
