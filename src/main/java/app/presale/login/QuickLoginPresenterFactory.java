package app.presale.login;

import dagger.internal.Factory;

/**
 * Dagger Factory whose get() and static newQuickLoginPresenter() each return a new
 * QuickLoginPresenter built with no arguments.
 */
public final class QuickLoginPresenterFactory implements Factory<QuickLoginPresenter> {
  @Override
  public QuickLoginPresenter get() {
    return newQuickLoginPresenter();
  }

  public static QuickLoginPresenter newQuickLoginPresenter() {
    return new QuickLoginPresenter();
  }
}
