/*
 * Chooses how Retrofit converts bodies. Every request body is serialized with this factory's Gson.
 * Responses go through Gson for HttpResponse and non-parameterized types, and through
 * FastJsonResponseConverter for other parameterized types. Both response converters wrap a body
 * lacking a data member before parsing.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.aldator.talicaiclient.model.network.HttpResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import retrofit2.Retrofit;

public final class GsonConverterFactory extends retrofit2.Converter.Factory {
    /**
     * Create an instance whose {@link Gson} reads booleans, numbers and strings as booleans
     * through one shared {@link BooleanTypeAdapter}.
     */
    public static GsonConverterFactory create2() {
        // Both Boolean.class and Boolean.TYPE are registered because Gson matches adapters by
        // exact type; registering one alone would leave the other kind of field on Gson's default
        // reader.
        BooleanTypeAdapter booleanAdapter = new BooleanTypeAdapter();
        return create(new GsonBuilder()
                .registerTypeAdapter(Boolean.class, booleanAdapter)
                .registerTypeAdapter(Boolean.TYPE, booleanAdapter)
                .create());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        // A null gson fails here, at creation, not at the first conversion.
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Example: HttpResponse<Foo> uses Gson, List<Foo> goes to FastJsonResponseConverter, and a
        // plain class Foo falls through to Gson below.
        if (type instanceof ParameterizedType) {
            if (((ParameterizedType) type).getRawType() == HttpResponse.class) {
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                return new GsonResponseConverter<>(gson, adapter);
            }
            return new FastJsonResponseConverter<>(gson);
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(gson, adapter);
    }
}
