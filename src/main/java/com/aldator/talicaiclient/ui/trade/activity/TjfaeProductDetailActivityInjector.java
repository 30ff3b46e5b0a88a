/*
 * Links a TjfaeProductDetailActiviey to a TjfaeProductDetailPresenter provider: create builds the
 * injector around the provider, and each injectMembers or injectActivity call checks the activity
 * for null and then lets ActivityMembersInjector.injectPresenter do the work with the stored
 * provider.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.TjfaeProductDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TjfaeProductDetailActivityInjector
    implements MembersInjector {
  private static final boolean $assertionsOff;
  private final Provider<TjfaeProductDetailPresenter> presenter;

  static {
    // Because this is always true, the guard in the constructor is skipped and no AssertionError
    // is raised for a null provider.
    $assertionsOff = true;
  }

  @Override
  public void injectMembers(Object instance) {
    // The target type is TjfaeProductDetailActiviey; passing anything else fails here with
    // ClassCastException.
    this.injectActivity((TjfaeProductDetailActiviey) instance);
  }

  public TjfaeProductDetailActivityInjector(Provider<TjfaeProductDetailPresenter> presenter) {
    if (!$assertionsOff && presenter == null) {
      throw new AssertionError();
    }
    this.presenter = presenter;
  }

  public static MembersInjector<TjfaeProductDetailActiviey> create(
      Provider<TjfaeProductDetailPresenter> presenter) {
    return new TjfaeProductDetailActivityInjector(presenter);
  }

  public void injectActivity(TjfaeProductDetailActiviey instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenter);
  }
}
