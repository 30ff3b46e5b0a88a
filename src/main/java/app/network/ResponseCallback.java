package app.network;

import com.alibaba.fastjson.TypeReference;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.TlcTypes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import o.y;

/**
 * Base class for response callbacks.
 *
 * @param <T> The response type.
 */
public abstract class ResponseCallback<T> {

    public Type type;
    public TypeReference typeReference;

    /**
     * This anonymous subclass resolves its type to String, so constructing it does not throw.
     */
    public static final ResponseCallback<String> emptyCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(int statusCode, String response) {

        }

        @Override
        public void onFailure(int statusCode, ErrorInfo error) {

        }
    };

    /**
     * The type is read from the generic superclass of the concrete subclass. For example, new
     * TypedCallback<Foo>(){} resolves Foo.
     */
    public ResponseCallback() {
        this.type = resolveType(getClass());
    }

    /**
     * Callback method that is called when a response is successfully received.
     *
     * @param response Object containing the deserialized API response.
     */
    public abstract void onSuccess(int statusCode, T response);

    /**
     * Callback method that is called when an error is received.
     *
     * @param error Object containing the error received.
     */
    public abstract void onFailure(int statusCode, ErrorInfo error);

    /**
     * The optional hooks below do nothing unless a subclass overrides them.
     */
    public void onFinish() {

    }

    public void onResponse(y response) {

    }

    public void onProgress(float percent) {

    }

    public void onData(T data) {

    }

    public void onStatus(String legacyError, double total) {

    }

    /**
     * Resolve type information from subclass extending this ResponseCallback.
     *
     * @param clazz The class type extending this callback
     * @return The type information of the response type
     */
    public static Type resolveType(Class<?> clazz) {
        Type superClass = clazz.getGenericSuperclass();

        // Only the direct superclass is inspected. If class X extends TypedCallback<Foo>, then new
        // X(){} sees the plain class X and throws.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType parameterized = (ParameterizedType) superClass;
        return TlcTypes.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
