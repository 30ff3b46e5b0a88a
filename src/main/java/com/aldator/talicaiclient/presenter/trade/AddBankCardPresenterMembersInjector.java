/*
 * Supplies an AddBankCardPresenter that already exists with its data-source members. The
 * database-helper provider and the network-services provider held here go to the base presenter's
 * injector, which fills the presenter's local and remote sources.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenterImplMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBankCardPresenterMembersInjector implements MembersInjector<AddBankCardPresenter> {

    private final Provider<RealmDbHelper> dbModelProvider;

    private final Provider<NetworkServices> networkModelProvider;

    /**
     * The asserts reject null providers only when assertions are enabled; otherwise each provider
     * is stored as given and reused for every presenter this injector handles.
     */
    public AddBankCardPresenterMembersInjector(Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
        assert dbModelProvider != null;
        this.dbModelProvider = dbModelProvider;
        assert networkModelProvider != null;
        this.networkModelProvider = networkModelProvider;
    }

    public static MembersInjector<AddBankCardPresenter> create(Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
        return new AddBankCardPresenterMembersInjector(dbModelProvider, networkModelProvider);
    }

    @Override
    public void injectMembers(AddBankCardPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * A null presenter fails fast with a NullPointerException, before either provider is used;
     * after that the local source is filled before the remote one.
     */
    public void injectPresenter(AddBankCardPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenterImplMembersInjector.injectLocalDataSource(instance, dbModelProvider);
        BasePresenterImplMembersInjector.injectRemoteDataSource(instance, networkModelProvider);
    }

}
