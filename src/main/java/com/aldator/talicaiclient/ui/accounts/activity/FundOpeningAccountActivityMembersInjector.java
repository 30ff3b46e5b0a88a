/*
 * Sets a network-services field on a fund account-opening activity. create wraps a provider, and
 * injectMembers delegates to injectActivity, which rejects a null activity and assigns one value
 * obtained from the provider.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundOpeningAccountActivityMembersInjector implements MembersInjector<FundOpeningAccountActivity> {
    private final Provider<NetworkServices> retrofitHelperProvider;

    public FundOpeningAccountActivityMembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider fails at the get
        // call during injection.
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<FundOpeningAccountActivity> create(Provider<NetworkServices> retrofitHelperProvider) {
        return new FundOpeningAccountActivityMembersInjector(retrofitHelperProvider);
    }

    @Override
    public void injectMembers(FundOpeningAccountActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(FundOpeningAccountActivity instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // Writes the field directly, so the field must be visible from this package; get is called
        // once per injection.
        instance.mRetrofitHelper = retrofitHelperProvider.get();
    }
}
