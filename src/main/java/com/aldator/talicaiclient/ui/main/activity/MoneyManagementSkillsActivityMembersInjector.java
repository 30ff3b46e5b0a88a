/*
 * Injects a MoneyManagementSkillsActivity by forwarding it, together with a
 * MoneyManagementSkillsPresenter provider, to ActivityMembersInjector.injectPresenter. The
 * provider is held from construction, and create is a static equivalent of the constructor.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presenter.main.MoneyManagementSkillsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyManagementSkillsActivityMembersInjector
    implements MembersInjector<MoneyManagementSkillsActivity> {
  private final Provider<MoneyManagementSkillsPresenter> moneyManagementSkillsPresenterProvider;

  public MoneyManagementSkillsActivityMembersInjector(
      Provider<MoneyManagementSkillsPresenter> moneyManagementSkillsPresenterProvider) {
    // The assert is active only when Java assertions are enabled; without them a null provider
    // reaches injectPresenter unchecked.
    assert moneyManagementSkillsPresenterProvider != null;
    this.moneyManagementSkillsPresenterProvider = moneyManagementSkillsPresenterProvider;
  }

  public static MembersInjector<MoneyManagementSkillsActivity> create(
      Provider<MoneyManagementSkillsPresenter> moneyManagementSkillsPresenterProvider) {
    return new MoneyManagementSkillsActivityMembersInjector(moneyManagementSkillsPresenterProvider);
  }

  @Override
  public void injectMembers(MoneyManagementSkillsActivity instance) {
    // Rejecting null here keeps the failure message specific instead of leaving it to
    // injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than an instance, so no presenter is obtained in this
    // class.
    ActivityMembersInjector.injectPresenter(instance, moneyManagementSkillsPresenterProvider);
  }
}
