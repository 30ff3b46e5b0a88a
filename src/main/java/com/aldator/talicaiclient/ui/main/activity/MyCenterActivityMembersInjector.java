/*
 * Injects a MyCenterActivity by passing it and a MyCenterPresenter provider to
 * ActivityMembersInjector.injectPresenter. The provider comes from the constructor, which create
 * simply calls.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presenter.main.MyCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCenterActivityMembersInjector implements MembersInjector<MyCenterActivity> {
  private final Provider<MyCenterPresenter> myCenterPresenterProvider;

  public MyCenterActivityMembersInjector(Provider<MyCenterPresenter> myCenterPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored as is.
    assert myCenterPresenterProvider != null;
    this.myCenterPresenterProvider = myCenterPresenterProvider;
  }

  public static MembersInjector<MyCenterActivity> create(
      Provider<MyCenterPresenter> myCenterPresenterProvider) {
    return new MyCenterActivityMembersInjector(myCenterPresenterProvider);
  }

  @Override
  public void injectMembers(MyCenterActivity instance) {
    // A null activity throws NullPointerException before injectPresenter is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is handed over, not a presenter, so no presenter is obtained in this class.
    ActivityMembersInjector.injectPresenter(instance, myCenterPresenterProvider);
  }
}
