/*
 * Injects a SettingNewRound52WeekPresenter, whose name differs from the activity's, into a
 * Round52WeekPlanActivity for Dagger. The provider is stored once, and injectActivity guards
 * against null before the shared helper does the assignment.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.SettingNewRound52WeekPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Round52WeekPlanActivityInjector implements MembersInjector<Round52WeekPlanActivity> {
  private final Provider<SettingNewRound52WeekPresenter> presenterProvider;

  public Round52WeekPlanActivityInjector(
      Provider<SettingNewRound52WeekPresenter> presenterProvider) {
    // The provider must be non-null, and this is checked only when assertions are enabled, so a
    // null would otherwise surface later.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Round52WeekPlanActivity> create(
      Provider<SettingNewRound52WeekPresenter> presenterProvider) {
    return new Round52WeekPlanActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Round52WeekPlanActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(Round52WeekPlanActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates with the provider itself, leaving the call to get() to the helper.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
