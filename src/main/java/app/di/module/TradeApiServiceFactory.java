package app.di.module;

import com.aldator.talicaiclient.model.network.api.TradeApiService;

import dagger.internal.Factory;
import s.p_2;

import javax.inject.Provider;

/**
 * Factory for TradeApiService that holds no state beyond the module and the p_2 provider.
 */
public final class TradeApiServiceFactory implements Factory<TradeApiService> {
    public final NetworkModule module;
    public final Provider<p_2> retrofitProvider;

    public TradeApiServiceFactory(NetworkModule module, Provider<p_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<TradeApiService> create(NetworkModule module, Provider<p_2> retrofitProvider) {
        return new TradeApiServiceFactory(module, retrofitProvider);
    }

    @Override
    public TradeApiService get() {
        // Neither the p_2 nor the service is cached here; each get() repeats both lookups.
        TradeApiService service = module.provideTradeApiService(retrofitProvider.get());
        // Fails when the module returns null
        h.a.b.b(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
