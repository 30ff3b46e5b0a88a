/*
 * Dagger Factory that builds a fresh SettingNewRound52WeekPresenter on each get call; the static
 * method does the same without needing a factory instance.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class SettingNewRound52WeekPresenterFactory
    implements Factory<SettingNewRound52WeekPresenter> {
  @Override
  public SettingNewRound52WeekPresenter get() {
    return new SettingNewRound52WeekPresenter();
  }

  public static SettingNewRound52WeekPresenter newSettingNewRound52WeekPresenter() {
    return new SettingNewRound52WeekPresenter();
  }
}
