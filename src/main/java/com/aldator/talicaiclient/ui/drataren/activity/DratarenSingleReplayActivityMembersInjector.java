/*
 * Injects a SingleReplyPresenter into a DratarenSingleReplayActivity: the constructor stores a
 * provider once, and each injection call checks its target and then hands that provider to
 * ActivityMembersInjector.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.SingleReplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for DratarenSingleReplayActivity; its only work is passing the presenter
 * provider to the shared ActivityMembersInjector.
 */
public final class DratarenSingleReplayActivityMembersInjector implements MembersInjector<DratarenSingleReplayActivity>{
  private final Provider<SingleReplyPresenter> presenterProvider;

  /**
   * The null check is an assert, so it only runs when JVM assertions are enabled.
   */
  public DratarenSingleReplayActivityMembersInjector(Provider<SingleReplyPresenter> presenterProvider) {assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that builds a new injector on each call.
   */
  public static MembersInjector<DratarenSingleReplayActivity> create(Provider<SingleReplyPresenter> presenterProvider) {return new DratarenSingleReplayActivityMembersInjector(presenterProvider);}

  @Override
  public void injectMembers(DratarenSingleReplayActivity instance) {injectActivity(instance);}

  public void injectActivity(DratarenSingleReplayActivity instance) {
    // A null activity fails here, before the presenter provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The provider itself is passed, not a presenter, so when a presenter is obtained is up to
      // injectPresenter.
      ActivityMembersInjector.injectPresenter(instance, this.presenterProvider);
    }
  }
}
