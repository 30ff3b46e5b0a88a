/*
 * Dagger factory for FundOperateReasonPresenter; get and newInstance both return a newly
 * constructed presenter.
 */
package app.portfolio;

import dagger.internal.Factory;

public final class FundOperateReasonPresenterFactory implements Factory<FundOperateReasonPresenter> {
    @Override
    public FundOperateReasonPresenter get() {
        return newInstance();
    }

    public static FundOperateReasonPresenter newInstance() {
        return new FundOperateReasonPresenter();
    }
}
