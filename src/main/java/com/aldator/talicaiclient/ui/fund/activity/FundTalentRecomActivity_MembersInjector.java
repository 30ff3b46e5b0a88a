/*
 * Gives a FundTalentRecomActivity its NetworkServices object. The constructor stores the provider,
 * and injectMembers writes the provider's current value straight into the activity's mHelper
 * field.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundTalentRecomActivity_MembersInjector implements MembersInjector<FundTalentRecomActivity> {
    private final Provider<NetworkServices> retrofitHelperProvider;

    public FundTalentRecomActivity_MembersInjector(Provider<NetworkServices> retrofitHelperProvider) {
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    public static MembersInjector<FundTalentRecomActivity> create(Provider<NetworkServices> retrofitHelperProvider){
        return new FundTalentRecomActivity_MembersInjector(retrofitHelperProvider);
    }

    /**
     * Each call invokes get on the provider again, and the field is assigned from this class, so
     * mHelper must not be made private while both classes share this package.
     */
    @Override
    public void injectMembers(FundTalentRecomActivity instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((FundTalentRecomActivity)instance).mHelper = retrofitHelperProvider.get();
    }
}
