/*
 * Supplies a FollowedsActivity with its FollowedPresenter through Dagger's MembersInjector
 * contract: it keeps one presenter Provider and passes it on each injection call.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presenter.main.FollowedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowedsActivity_MembersInjector implements MembersInjector<FollowedsActivity> {
  private final Provider<FollowedPresenter> presenterProvider;

  public FollowedsActivity_MembersInjector(Provider<FollowedPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FollowedsActivity> create(Provider<FollowedPresenter> presenterProvider) {
    return new FollowedsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FollowedsActivity instance) {
    // A null target is rejected here, before any Provider lookup happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider itself is passed, not a presenter, so ActivityMembersInjector decides when
    // get() is called.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
