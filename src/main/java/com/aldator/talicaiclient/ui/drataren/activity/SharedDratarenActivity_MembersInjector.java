/*
 * Injects SharedDratarenActivity instances with a presenter taken from the provider held in the
 * single final field; create and the constructor both just store that provider, and injectMembers
 * forwards each non-null activity with it to the shared helper.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.drataren.presenter.SharedDratarenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a SharedDratarenPresenter from the provider into a SharedDratarenActivity through
 * ActivityMembersInjector.injectPresenter.
 */
public final class SharedDratarenActivity_MembersInjector implements MembersInjector<SharedDratarenActivity> {
  private final Provider<SharedDratarenPresenter> provider;

  public SharedDratarenActivity_MembersInjector(Provider<SharedDratarenPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SharedDratarenActivity> create(Provider<SharedDratarenPresenter> provider) {
    return new SharedDratarenActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SharedDratarenActivity instance) {
    // A null activity throws NullPointerException, and nothing is passed to the helper in that
    // case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, provider);
  }
}
