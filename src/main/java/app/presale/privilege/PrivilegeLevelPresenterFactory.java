package app.presale.privilege;

import dagger.internal.Factory;

/**
 * Dagger Factory that hands out a fresh PrivilegeLevelPresenter from get() and the static
 * newPrivilegeLevelPresenter(), with no constructor arguments.
 */
public final class PrivilegeLevelPresenterFactory implements Factory<PrivilegeLevelPresenter> {
  @Override
  public PrivilegeLevelPresenter get() {
    return newPrivilegeLevelPresenter();
  }

  public static PrivilegeLevelPresenter newPrivilegeLevelPresenter() {
    return new PrivilegeLevelPresenter();
  }
}
