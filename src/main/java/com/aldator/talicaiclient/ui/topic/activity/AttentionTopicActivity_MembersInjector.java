/*
 * Hands an AttentionTopicActivity the AttentionProductPresenter it needs through Dagger's
 * MembersInjector contract. The provider given at construction is kept and reused for every
 * injection, and the field work itself is left to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.topic.AttentionProductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttentionTopicActivity_MembersInjector
    implements MembersInjector<AttentionTopicActivity> {
  private final Provider<AttentionProductPresenter> presenterProvider;

  public AttentionTopicActivity_MembersInjector(
      Provider<AttentionProductPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttentionTopicActivity> create(
      Provider<AttentionProductPresenter> presenterProvider) {
    return new AttentionTopicActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttentionTopicActivity instance) {
    // A null activity is rejected here with a NullPointerException before the shared helper is
    // reached, so the helper is never given a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
