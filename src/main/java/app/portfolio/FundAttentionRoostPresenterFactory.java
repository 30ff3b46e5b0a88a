/*
 * Dagger factory for FundAttentionRoostPresenter; get delegates to newInstance, which calls the
 * no-argument constructor each time.
 */
package app.portfolio;

import dagger.internal.Factory;

public final class FundAttentionRoostPresenterFactory implements Factory<FundAttentionRoostPresenter> {
    @Override
    public FundAttentionRoostPresenter get() {
        return newInstance();
    }

    public static FundAttentionRoostPresenter newInstance() {
        return new FundAttentionRoostPresenter();
    }
}
