/*
 * Provider of the configured OkHttpClient: get() obtains a builder from builderProvider and passes
 * it to NetworkModule.provideOkHttpClient, which adds logging, cache, timeouts and interceptors
 * before building.
 */
package com.aldator.talicaiclient.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkOkHttpClientFactory implements Factory {
    private static final boolean assertionsDisabled;
    /**
     * Supplies the OkHttpClient.Builder that the module mutates; it is fetched anew on each
     * provideOkHttpClient call.
     */
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final NetworkModule module;

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideOkHttpClient();
    }

    public NetworkOkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && builderProvider == null) {
            throw new AssertionError();
        }
        this.builderProvider = builderProvider;
    }

    public OkHttpClient provideOkHttpClient() {
        // The builder is fetched first and handed to the module; a null client from the module
        // results in a NullPointerException with the message shown.
        return Preconditions.checkNotNull(this.module.provideOkHttpClient(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new NetworkOkHttpClientFactory(module, builderProvider);
    }
}
