/*
 * Dagger factory for FundChartPresenter; each get call returns a new presenter from newInstance.
 */
package app.portfolio;

import dagger.internal.Factory;

public final class FundChartPresenterFactory implements Factory<FundChartPresenter> {
    @Override
    public FundChartPresenter get() {
        return newInstance();
    }

    public static FundChartPresenter newInstance() {
        return new FundChartPresenter();
    }
}
