/*
 * Supplies InsurancePresenter instances to Dagger, creating a new presenter on each get() call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class InsurancePresenterFactory implements Factory<InsurancePresenter> {
    @Override
    public InsurancePresenter get() {
        return provideInstance();
    }

    public static InsurancePresenter provideInstance() {
        return new InsurancePresenter();
    }

}
