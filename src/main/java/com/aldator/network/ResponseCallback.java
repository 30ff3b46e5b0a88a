package com.aldator.network;

import com.alibaba.fastjson.TypeReference;
import com.aldator.domain.network.ErrorInfo;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * Base class for response callbacks.
 *
 * @param <T> The response type.
 */
public abstract class ResponseCallback<T> {

    public Type type;
    public TypeReference typeReference;
    /** When set, ApiClient2 parses a reply into this class rather than into type. */
    public Class<T> clazz;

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
     * Callback method that is called when an error is received. Callers name this hook onFailure,
     * onError or onFail; the clients call onFailure, which hands on to the other two.
     *
     * @param error Object containing the error received.
     */
    public void onFailure(int statusCode, ErrorInfo error) {
        onError(statusCode, error);
    }

    public void onError(int statusCode, ErrorInfo error) {
        onFail(statusCode, error);
    }

    public void onFail(int statusCode, ErrorInfo error) {

    }

    /**
     * The optional hooks below do nothing unless a subclass overrides them. The end of a call is
     * named onFinish, onFinished or onComplete; the clients call onFinish.
     */
    public void onFinish() {
        onFinished();
    }

    public void onFinished() {
        onComplete();
    }

    public void onComplete() {

    }

    /**
     * Called with the request before it is sent.
     */
    public void onResponse(Request request) {
        onStart();
    }

    public void onStart() {

    }

    public void onProgress(float percent) {

    }

    public void onData(T data) {

    }

    public void onStatus(String legacyError, double total) {
        onProgress(legacyError, total);
    }

    /**
     * Upload progress of one key, in percent.
     */
    public void onProgress(String key, double percent) {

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
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
