/*
 * Provider that returns NetworkModule's Retrofit.Builder; get() calls provideRetrofitBuilder,
 * which asks the module for a builder and checks it is not null.
 */
package com.aldator.talicaiclient.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkRetrofitBuilderFactory implements Factory {
    private static final boolean assertionsDisabled;
    private final NetworkModule module;

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideRetrofitBuilder();
    }

    public NetworkRetrofitBuilderFactory(NetworkModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public Retrofit.Builder provideRetrofitBuilder() {
        // The module builds a new Retrofit.Builder on every call, so without scoping each get()
        // yields a separate builder; a null return throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit.Builder> create(NetworkModule module) {
        return new NetworkRetrofitBuilderFactory(module);
    }
}
