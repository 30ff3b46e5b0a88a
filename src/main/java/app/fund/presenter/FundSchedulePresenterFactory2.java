/*
 * Dagger factory that returns a new FundSchedulePresenter2 from each get() or create() call.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundSchedulePresenterFactory2 implements Factory<FundSchedulePresenter2> {
    @Override
    public FundSchedulePresenter2 get() {
        return new FundSchedulePresenter2();
    }

    public static FundSchedulePresenter2 create() {
        return new FundSchedulePresenter2();
    }
}
