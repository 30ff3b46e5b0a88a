/*
 * Provider of the Retrofit instance: get() gathers a Retrofit.Builder and an OkHttpClient from
 * their providers and hands both to NetworkModule.provideRetrofit, which sets the versioned base
 * URL, client and converters.
 */
package com.aldator.talicaiclient.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class NetworkRetrofitFactory implements Factory {
    private static final boolean assertionsDisabled;
    /**
     * Source of the builder that provideRetrofit configures; read on every call.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    /**
     * Source of the HTTP client that Retrofit issues its calls with.
     */
    private final Provider<OkHttpClient> clientProvider;
    private final NetworkModule module;

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideRetrofit();
    }

    public NetworkRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && builderProvider == null) {
            throw new AssertionError();
        }
        this.builderProvider = builderProvider;
        if (!assertionsDisabled && clientProvider == null) {
            throw new AssertionError();
        }
        this.clientProvider = clientProvider;
    }

    public Retrofit provideRetrofit() {
        // Java evaluates the arguments left to right, so the builder is obtained before the
        // client; whatever the module returns is passed through checkNotNull, turning a null
        // Retrofit into a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideRetrofit(this.builderProvider.get(), this.clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
        return new NetworkRetrofitFactory(module, builderProvider, clientProvider);
    }
}
