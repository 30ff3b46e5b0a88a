/*
 * Dagger factory for FundOptionalPresenter; get delegates to newInstance, which builds a new
 * presenter each call.
 */
package app.portfolio;

import dagger.internal.Factory;

public final class FundOptionalPresenterFactory implements Factory<FundOptionalPresenter> {
    @Override
    public FundOptionalPresenter get() {
        return newInstance();
    }

    public static FundOptionalPresenter newInstance() {
        return new FundOptionalPresenter();
    }
}
