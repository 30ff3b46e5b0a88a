/*
 * Wraps a provider of select-topic presenters so that each DratarenSelectTopicActivity passed to
 * injectMembers gets its presenter through the shared helper; the same injector can serve many
 * activities because it keeps only the provider.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.drataren.presenter.DratarenSelectTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a DratarenSelectTopicPresenter from the provider into a DratarenSelectTopicActivity
 * through ActivityMembersInjector.injectPresenter.
 */
public final class DratarenSelectTopicActivity_MembersInjector implements MembersInjector<DratarenSelectTopicActivity> {
  private final Provider<DratarenSelectTopicPresenter> provider;

  public DratarenSelectTopicActivity_MembersInjector(Provider<DratarenSelectTopicPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Static factory that returns the injector as the MembersInjector interface type; it does the
   * same as the constructor.
   */
  public static MembersInjector<DratarenSelectTopicActivity> create(Provider<DratarenSelectTopicPresenter> provider) {
    return new DratarenSelectTopicActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(DratarenSelectTopicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, provider);
  }
}
