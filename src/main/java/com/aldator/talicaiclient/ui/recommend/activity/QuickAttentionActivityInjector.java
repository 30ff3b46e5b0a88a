/*
 * Gives a QuickAttentionActivity its QuickAttentionPresenter provider for Dagger. injectMembers
 * casts the object and injectFields rejects null. The activity and the provider stored at
 * construction then go to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.recommend.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.recommend.QuickAttentionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickAttentionActivityInjector implements MembersInjector {
  private static final boolean assertionsDisabled = true;

  @Override
        public void injectMembers(Object instance) {
            // Any argument that is not a QuickAttentionActivity makes this cast throw
            // ClassCastException.
            injectFields((QuickAttentionActivity) instance);
        }

  private final Provider<QuickAttentionPresenter> presenterProvider;

  public QuickAttentionActivityInjector(Provider<QuickAttentionPresenter> presenterProvider) {
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickAttentionActivity> create(Provider<QuickAttentionPresenter> presenterProvider) {
    return new QuickAttentionActivityInjector(presenterProvider);
  }

  public void injectFields(QuickAttentionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity helper is used here, not the fragment one, because the target is an activity.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
