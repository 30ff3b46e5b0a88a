package app.util;

import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.functions.Function;

/**
 * The flatMap step for DefaultResultTransformer. It uses raw types, so the element type is not
 * checked at compile time.
 */
public class DefaultResultMapper implements Function<HttpResponse, io.reactivex.Flowable> {

    public final DefaultResultTransformer transformer;

    public DefaultResultMapper(DefaultResultTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public io.reactivex.Flowable apply(HttpResponse response) {
        // The default result is filled only after this check. An unsuccessful response therefore
        // becomes an ApiException and never gets a default.
        if (!response.isSuccess()) {
            return io.reactivex.Flowable.error(new ApiException(response.getError_code(), response.getMessage()));
        } else {
            DefaultResultTransformer.injectResult(transformer, response);
            return RxTransformers.flowableOf(response.getResults());
        }
    }
}
