package app.presale.privilege;

import dagger.internal.Factory;

/**
 * Dagger Factory returning a new UpgradeRedEnvelopePresenter from both get() and the static
 * newUpgradeRedEnvelopePresenter(), built with no arguments.
 */
public final class UpgradeRedEnvelopePresenterFactory implements Factory<UpgradeRedEnvelopePresenter> {
  @Override
  public UpgradeRedEnvelopePresenter get() {
    return newUpgradeRedEnvelopePresenter();
  }

  public static UpgradeRedEnvelopePresenter newUpgradeRedEnvelopePresenter() {
    return new UpgradeRedEnvelopePresenter();
  }
}
