/*
 * Creates a new InsuranceProposerInfoPresenter on each get() or newInstance() call; no
 * dependencies are passed in and no instance is kept.
 */
package app.insurance.presenter;

import dagger.internal.Factory;

@SuppressWarnings("NullableProblems")
public final class InsuranceProposerInfoPresenterFactory implements Factory<InsuranceProposerInfoPresenter> {

    @Override
    public InsuranceProposerInfoPresenter get() {
        return new InsuranceProposerInfoPresenter();

    }

    public static InsuranceProposerInfoPresenter newInstance() {
        return new InsuranceProposerInfoPresenter();
    }


}
