package app.di.module;

import com.aldator.talicaiclient.model.network.api.TradeApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Factory for TradeApiService that holds no state beyond the module and the Retrofit provider.
 */
public final class TradeApiServiceFactory implements Factory<TradeApiService> {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public TradeApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<TradeApiService> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new TradeApiServiceFactory(module, retrofitProvider);
    }

    @Override
    public TradeApiService get() {
        // Neither the Retrofit nor the service is cached here; each get() repeats both lookups.
        TradeApiService service = module.provideTradeApiService(retrofitProvider.get());
        // Fails when the module returns null
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
