/*
 * Supplies SetPersonalDataPresenter instances to Dagger: get calls createPresenter, which creates
 * a fresh presenter through its no-argument constructor and returns it after the stored members
 * injector has filled it, so no instance is shared between calls.
 */
package com.aldator.talicaiclient.presenter.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SetPersonalDataPresenterFactory implements Factory<SetPersonalDataPresenter> {
    /**
     * Being true, this flag disables the constructor's null check, so a null injector is accepted.
     */
    private static final boolean assertionsDisabled = true;
    private final MembersInjector<SetPersonalDataPresenter> membersInjector;

    @Override
    public SetPersonalDataPresenter get() {
        return this.createPresenter();
    }

    public SetPersonalDataPresenterFactory(MembersInjector<SetPersonalDataPresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
        }
    }

    public SetPersonalDataPresenter createPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new SetPersonalDataPresenter());
    }

    public static Factory<SetPersonalDataPresenter> create(MembersInjector<SetPersonalDataPresenter> membersInjector) {
        return new SetPersonalDataPresenterFactory(membersInjector);
    }
}
