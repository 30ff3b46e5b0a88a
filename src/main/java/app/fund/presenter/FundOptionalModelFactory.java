/*
 * Supplies a new SchedulePlanRecordPresenter on each get() or newInstance() call; it holds no
 * state and injects no dependencies.
 */
package app.fund.presenter;

import dagger.internal.Factory;

@SuppressWarnings("NullableProblems")
public final class FundOptionalModelFactory implements Factory<SchedulePlanRecordPresenter> {

    @Override
    public SchedulePlanRecordPresenter get() {
        // Each call builds a separate instance, so callers never share a presenter through this
        // factory.
        return new SchedulePlanRecordPresenter();
    }

    public static SchedulePlanRecordPresenter newInstance() {
        return new SchedulePlanRecordPresenter();
    }


}
