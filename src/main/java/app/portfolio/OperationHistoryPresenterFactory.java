/*
 * Dagger factory that returns a new OperationHistoryPresenter on each call.
 */
package app.portfolio;

import dagger.internal.Factory;

public final class OperationHistoryPresenterFactory implements Factory<OperationHistoryPresenter> {
  @Override
  public OperationHistoryPresenter get() {
    return provideInstance();
  }

  public static OperationHistoryPresenter provideInstance() {
    return new OperationHistoryPresenter();
  }
}
