/*
 * Builds a newly constructed MoneyManagementSkillsPresenter for Dagger on each get() and each
 * newInstance() call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class MoneyManagementSkillsPresenterFactory implements Factory<MoneyManagementSkillsPresenter> {
  @Override
  public MoneyManagementSkillsPresenter get() {
    return new MoneyManagementSkillsPresenter();
  }

  public static MoneyManagementSkillsPresenter newInstance() {
    return new MoneyManagementSkillsPresenter();
  }
}
