/*
 * Provider that returns NetworkModule's OkHttpClient.Builder; get() forwards to
 * provideOkHttpBuilder, which calls the module once per invocation.
 */
package com.aldator.talicaiclient.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkOkHttpBuilderFactory implements Factory {
    private static final boolean assertionsDisabled;
    private final NetworkModule module;

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideOkHttpBuilder();
    }

    public NetworkOkHttpBuilderFactory(NetworkModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public OkHttpClient.Builder provideOkHttpBuilder() {
        // The module creates a fresh builder on each call, so this factory by itself hands out a
        // different builder every time; null from the module throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
        return new NetworkOkHttpBuilderFactory(module);
    }
}
