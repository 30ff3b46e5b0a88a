/*
 * Provider for FundApiService: get() calls provideFundApiService, which takes the current Retrofit
 * from retrofitProvider and lets NetworkModule create the service interface from it.
 */
package com.aldator.talicaiclient.di.module;

import com.aldator.talicaiclient.model.network.api.FundApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkFundApiFactory implements Factory {
    private static final boolean assertionsDisabled;
    private final NetworkModule module;
    /**
     * Retrofit supplier consulted every time a service is requested from this factory.
     */
    private final Provider<Retrofit> retrofitProvider;

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideFundApiService();
    }

    public NetworkFundApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && retrofitProvider == null) {
            throw new AssertionError();
        }
        this.retrofitProvider = retrofitProvider;
    }

    public FundApiService provideFundApiService() {
        // The module's result passes through checkNotNull, so this method either returns a
        // non-null FundApiService or throws NullPointerException with the message shown.
        return Preconditions.checkNotNull(this.module.provideFundApiService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FundApiService> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkFundApiFactory(module, retrofitProvider);
    }
}
