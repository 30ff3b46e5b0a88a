/*
 * Provides a GenerateCodeActivity with its GenerateCodePresenter for Dagger. The immutable
 * provider field serves every injection, and injectActivity guards against a null activity before
 * delegating to the shared helper.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.GenerateCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenerateCodeActivityInjector implements MembersInjector<GenerateCodeActivity> {
  private final Provider<GenerateCodePresenter> presenterProvider;

  public GenerateCodeActivityInjector(Provider<GenerateCodePresenter> presenterProvider) {
    // Null providers are disallowed, though this assertion runs only when assertions are on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GenerateCodeActivity> create(
      Provider<GenerateCodePresenter> presenterProvider) {
    return new GenerateCodeActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GenerateCodeActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(GenerateCodeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed unresolved, leaving the call to get() to the shared helper.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
