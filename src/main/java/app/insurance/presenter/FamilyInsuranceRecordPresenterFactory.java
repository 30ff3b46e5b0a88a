/*
 * Creates a new FamilyInsuranceRecordPresenter on every get() or newInstance() call; the presenter
 * needs no constructor arguments, so this factory keeps no state.
 */
package app.insurance.presenter;

import dagger.internal.Factory;

@SuppressWarnings("NullableProblems")
public final class FamilyInsuranceRecordPresenterFactory implements Factory<FamilyInsuranceRecordPresenter> {

    public FamilyInsuranceRecordPresenterFactory() {
    }

    @Override
    public FamilyInsuranceRecordPresenter get() {
        // No instance is cached, so two calls yield two independent presenters.
        return new FamilyInsuranceRecordPresenter();

    }

    public static FamilyInsuranceRecordPresenter newInstance() {
        return new FamilyInsuranceRecordPresenter();
    }


}
