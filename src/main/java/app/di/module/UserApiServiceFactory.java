package app.di.module;

import com.aldator.talicaiclient.model.network.api.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Factory for UserApiService. The module is fixed at construction, while Retrofit is fetched only when
 * get() runs.
 */
public final class UserApiServiceFactory implements Factory<UserApiService> {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public UserApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<UserApiService> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new UserApiServiceFactory(module, retrofitProvider);
    }

    @Override
    public UserApiService get() {
        // Retrofit is fetched first, so a failing provider stops the call before provideUserApiService
        // runs.
        UserApiService service = module.provideUserApiService(retrofitProvider.get());
        // Fails when the module returns null
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
