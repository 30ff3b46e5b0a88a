package app.di.module;

import com.aldator.talicaiclient.model.network.api.SubjectApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Factory for SubjectApiService. create() and the constructor are equivalent; create() only
 * returns the object typed as Factory.
 */
public final class SubjectApiServiceFactory implements Factory<SubjectApiService> {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public SubjectApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<SubjectApiService> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new SubjectApiServiceFactory(module, retrofitProvider);
    }

    @Override
    public SubjectApiService get() {
        // A Retrofit is fetched from the provider on each get(). Whether calls share one depends on the
        // provider passed in.
        SubjectApiService service = module.provideSubjectApiService(retrofitProvider.get());
        // Fails when the module returns null
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
