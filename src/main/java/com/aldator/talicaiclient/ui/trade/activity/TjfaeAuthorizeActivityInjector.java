/*
 * Puts a TjfaeAuthorizePresenter source into a TjfaeAuthorizeActivity: create wraps the Provider
 * in a new injector, and injectMembers or injectActivity rejects a null activity before handing
 * the activity and provider to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.TjfaeAuthorizePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TjfaeAuthorizeActivityInjector implements MembersInjector {
  private static final boolean $assertionsOff;
  private final Provider<TjfaeAuthorizePresenter> presenter;

  static {
    // The flag is fixed at true, so the constructor's null check never throws and a null provider
    // is stored as given.
    $assertionsOff = true;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any object that is not a TjfaeAuthorizeActivity.
    this.injectActivity((TjfaeAuthorizeActivity) instance);
  }

  public TjfaeAuthorizeActivityInjector(Provider<TjfaeAuthorizePresenter> presenter) {
    if (!$assertionsOff && presenter == null) {
      throw new AssertionError();
    }
    this.presenter = presenter;
  }

  public static MembersInjector<TjfaeAuthorizeActivity> create(
      Provider<TjfaeAuthorizePresenter> presenter) {
    return new TjfaeAuthorizeActivityInjector(presenter);
  }

  public void injectActivity(TjfaeAuthorizeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenter);
  }
}
