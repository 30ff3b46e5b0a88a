/*
 * Supplies a ReinvestManagerPresenter to a ReinvestManagerActivity on behalf of Dagger. A provider
 * fixed at construction serves all calls, and injectMembers and injectActivity behave identically,
 * rejecting null and then delegating to the shared helper.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.ReinvestManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReinvestManagerActivityInjector implements MembersInjector<ReinvestManagerActivity> {
  private final Provider<ReinvestManagerPresenter> presenterProvider;

  public ReinvestManagerActivityInjector(Provider<ReinvestManagerPresenter> presenterProvider) {
    // A null provider is a precondition violation, detected only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReinvestManagerActivity> create(
      Provider<ReinvestManagerPresenter> presenterProvider) {
    return new ReinvestManagerActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReinvestManagerActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ReinvestManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is handed over unresolved, so the presenter is obtained by the helper.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
