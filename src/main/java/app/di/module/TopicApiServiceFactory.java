package app.di.module;

import com.aldator.talicaiclient.model.network.api.TopicApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Same shape as the other service factories; only the module call differs.
 */
public final class TopicApiServiceFactory implements Factory<TopicApiService> {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public TopicApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<TopicApiService> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new TopicApiServiceFactory(module, retrofitProvider);
    }

    @Override
    public TopicApiService get() {
        // The provider is asked for Retrofit on every get(), and each call goes through
        // provideTopicApiService again.
        TopicApiService service = module.provideTopicApiService(retrofitProvider.get());
        // Fails when the module returns null
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
