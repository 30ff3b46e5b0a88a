/*
 * Creates a fresh FundOptionalPresenter on each get() or newInstance() call; the presenter takes
 * no constructor arguments, so nothing is held here.
 */
package app.fund.presenter;

import dagger.internal.Factory;

@SuppressWarnings("NullableProblems")
public final class FundOptionalPresenterFactory implements Factory<FundOptionalPresenter> {

    public FundOptionalPresenterFactory() {
    }

    @Override
    public FundOptionalPresenter get() {
        return new FundOptionalPresenter();
    }

    public static FundOptionalPresenter newInstance() {
        return new FundOptionalPresenter();
    }


}
