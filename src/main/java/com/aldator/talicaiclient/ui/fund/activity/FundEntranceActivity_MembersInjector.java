/*
 * Gives a FundEntranceActivity its NetworkServices object. The constructor keeps the provider, and
 * injectMembers assigns the provider's current value straight into the activity's mHelper field.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundEntranceActivity_MembersInjector implements MembersInjector<FundEntranceActivity> {
    private final Provider<NetworkServices> retrofitHelperProvider;

    public FundEntranceActivity_MembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<FundEntranceActivity> create(Provider<NetworkServices> retrofitHelperProvider){
        return new FundEntranceActivity_MembersInjector(retrofitHelperProvider);
    }

    /**
     * This class writes mHelper directly, so the field must not be made private while both classes
     * share this package.
     */
    @Override
    public void injectMembers(FundEntranceActivity instance) {
        // A null activity is rejected before the provider's get is called.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((FundEntranceActivity)instance).mHelper = retrofitHelperProvider.get();
    }
}
