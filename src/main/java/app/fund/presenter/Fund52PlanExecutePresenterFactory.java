/*
 * Dagger factory that builds a new Fund52PlanExecutePresenter on each get() or create() call, with
 * no dependencies.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class Fund52PlanExecutePresenterFactory implements Factory<Fund52PlanExecutePresenter> {

    @Override
    public Fund52PlanExecutePresenter get() {
        return new Fund52PlanExecutePresenter();
    }

    public static Fund52PlanExecutePresenter create() {
        return new Fund52PlanExecutePresenter();
    }
}
