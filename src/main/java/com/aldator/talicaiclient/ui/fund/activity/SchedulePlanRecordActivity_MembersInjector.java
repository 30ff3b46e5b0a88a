/*
 * Dagger members injector for SchedulePlanRecordActivity. It keeps one SchedulePlanRecordPresenter
 * provider from construction, and on each injectMembers call it forwards the activity and that
 * provider to ActivityMembersInjector.injectPresenter. The activity must already exist, since this
 * class only fills its members and never creates it.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.SchedulePlanRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulePlanRecordActivity_MembersInjector implements MembersInjector<SchedulePlanRecordActivity> {
  private final Provider<SchedulePlanRecordPresenter> schedulePlanRecordPresenterProvider;

  /**
   * The assert guards against a null provider only when assertions are enabled; without them a
   * null provider is accepted here.
   */
  public SchedulePlanRecordActivity_MembersInjector(Provider<SchedulePlanRecordPresenter> schedulePlanRecordPresenterProvider) {  assert schedulePlanRecordPresenterProvider != null;  this.schedulePlanRecordPresenterProvider = schedulePlanRecordPresenterProvider;}

  public static MembersInjector<SchedulePlanRecordActivity> create(Provider<SchedulePlanRecordPresenter> schedulePlanRecordPresenterProvider) {
    return new SchedulePlanRecordActivity_MembersInjector(schedulePlanRecordPresenterProvider);
  }

  @Override
  public void injectMembers(SchedulePlanRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, schedulePlanRecordPresenterProvider);
  }
}
