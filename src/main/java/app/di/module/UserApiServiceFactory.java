package app.di.module;

import com.aldator.talicaiclient.model.network.api.UserApiService;

import dagger.internal.Factory;
import s.p_2;

import javax.inject.Provider;

/**
 * Factory for UserApiService. The module is fixed at construction, while p_2 is fetched only when
 * get() runs.
 */
public final class UserApiServiceFactory implements Factory<UserApiService> {
    public final NetworkModule module;
    public final Provider<p_2> retrofitProvider;

    public UserApiServiceFactory(NetworkModule module, Provider<p_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<UserApiService> create(NetworkModule module, Provider<p_2> retrofitProvider) {
        return new UserApiServiceFactory(module, retrofitProvider);
    }

    @Override
    public UserApiService get() {
        // p_2 is fetched first, so a failing provider stops the call before provideUserApiService
        // runs.
        UserApiService service = module.provideUserApiService(retrofitProvider.get());
        // Fails when the module returns null
        h.a.b.b(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
