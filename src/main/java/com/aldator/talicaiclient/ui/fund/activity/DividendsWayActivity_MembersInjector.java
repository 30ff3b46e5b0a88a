/*
 * Supplies a DividendsWayActivity with a NetworkServices object. The provider given to create or
 * the constructor is kept, and each injectMembers call writes the provider's current value into
 * the activity's mRetrofitHelper field.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DividendsWayActivity_MembersInjector implements MembersInjector<DividendsWayActivity> {
    private final Provider<NetworkServices> retrofitHelperProvider;

    public DividendsWayActivity_MembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
        assert retrofitHelperProvider != null;

        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<DividendsWayActivity> create(Provider<NetworkServices> retrofitHelperProvider){
        return new DividendsWayActivity_MembersInjector(retrofitHelperProvider);
    }

    /**
     * This class assigns the field directly, so mRetrofitHelper must not be made private while
     * both classes share this package.
     */
    @Override
    public void injectMembers(DividendsWayActivity instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((DividendsWayActivity)instance).mRetrofitHelper = retrofitHelperProvider.get();
    }
}
