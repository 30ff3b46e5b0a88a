/*
 * Lets a caller build an injector around a presenter provider, then fill in any number of
 * DratarenDetailActivity instances by calling injectMembers, which rejects null and leaves the
 * work to the shared presenter helper.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.drataren.presenter.DratarenDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a DratarenDetailPresenter from the provider into a DratarenDetailActivity through
 * ActivityMembersInjector.injectPresenter.
 */
public final class DratarenDetailActivity_MembersInjector implements MembersInjector<DratarenDetailActivity> {
  private final Provider<DratarenDetailPresenter> provider;

  public DratarenDetailActivity_MembersInjector(Provider<DratarenDetailPresenter> provider) {
    // This check runs only with JVM assertions enabled; otherwise a null provider is accepted and
    // stored.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<DratarenDetailActivity> create(Provider<DratarenDetailPresenter> provider) {
    return new DratarenDetailActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(DratarenDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, provider);
  }
}
