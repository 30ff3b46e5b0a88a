/*
 * Supplies FundAccountsApiService to the Dagger graph. Each get() call obtains a Retrofit from
 * retrofitProvider and hands it to NetworkModule.provideFundAccountsApiService, returning the
 * created service.
 */
package com.aldator.talicaiclient.di.module;

import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkFundAccountsApiFactory implements Factory {
    private static final boolean assertionsDisabled;
    private final NetworkModule module;
    /**
     * Holds the Retrofit source; this class keeps no Retrofit of its own, so whatever scoping the
     * provider has decides whether calls share one instance.
     */
    private final Provider<Retrofit> retrofitProvider;

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideFundAccountsApiService();
    }

    public NetworkFundAccountsApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && retrofitProvider == null) {
            throw new AssertionError();
        }
        this.retrofitProvider = retrofitProvider;
    }

    public FundAccountsApiService provideFundAccountsApiService() {
        // Order matters only in that Retrofit must exist before the module can call
        // retrofit.create; a null service here is turned into a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideFundAccountsApiService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FundAccountsApiService> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkFundAccountsApiFactory(module, retrofitProvider);
    }
}
