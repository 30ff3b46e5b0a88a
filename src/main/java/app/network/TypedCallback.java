package app.network;

import com.aldator.network.ResponseCallback;

/**
 * Base class for response callbacks.
 *
 * @param <T> The response type.
 */
public abstract class TypedCallback<T> extends ResponseCallback<T> {

}
