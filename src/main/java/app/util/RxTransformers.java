/*
 * Builds RxJava 2 transformers that subscribe network streams on the io scheduler, deliver them on
 * the Android main thread, and turn HttpResponse or HttpResponse2 wrappers into their results.
 * Every unwrap variant checks isSuccess: a failure becomes an ApiException error, and a success is
 * re-emitted through flowableOf or observableOf as one item followed by completion.
 * unwrapWithDefault hands the work to DefaultResultTransformer, which also replaces null results
 * with a new instance of a given class.
 */
package app.util;

import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.model.network.HttpResponse;
import com.aldator.talicaiclient.model.network.HttpResponse2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Rx转换器
 */

public class RxTransformers {

    /**
     * Threads only: the upstream is subscribed on the io pool and each signal is handed to the
     * main thread, while items pass through unchanged.
     */
    public static <T> FlowableTransformer<T, T> flowableSchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public io.reactivex.Flowable<T> apply(io.reactivex.Flowable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Each subscription emits the same result once and then completes. BUFFER keeps the item
     * queued while the subscriber has not requested yet, so a slow consumer loses nothing.
     */
    public static <T> io.reactivex.Flowable<T> flowableOf(final T result) {
        return io.reactivex.Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> e) {
                // An exception thrown while delivering the item downstream is turned into onError
                // and its text is passed to com.orhanobut.logger.Logger.e.
                try {
                    e.onNext(result);
                    e.onComplete();
                } catch (Exception exception) {
                    e.onError(exception);
                    com.orhanobut.logger.Logger.e(exception.toString());
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Observable twin of flowableOf with no backpressure strategy; it keeps the same
     * one-item-then-complete contract and logs the same way when delivery throws.
     */
    public static <T> io.reactivex.Observable<T> observableOf(final T result) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                try {
                    e.onNext(result);
                    e.onComplete();
                } catch (Exception exception) {
                    e.onError(exception);
                    com.orhanobut.logger.Logger.e(exception.toString());
                }
            }
        });
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> unwrapFlowable() {
        return new FlowableTransformer<HttpResponse<T>, T>() {
            @Override
            public io.reactivex.Flowable<T> apply(io.reactivex.Flowable<HttpResponse<T>> upstream) {
                // Order matters: flatMap comes after observeOn, so the success check and the call
                // to flowableOf run on the main thread, not on io.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .flatMap(new Function<HttpResponse<T>, io.reactivex.Flowable<T>>() {
                            @Override
                            public io.reactivex.Flowable<T> apply(HttpResponse<T> response) {
                                // The stream fails whenever the response is unsuccessful, whether
                                // or not it carries results. A successful one with null results
                                // reaches flowableOf unchanged.
                                if (!response.isSuccess()) {
                                    // The ApiException carries the server error code and message,
                                    // so subscribers can branch on the code in onError.
                                    return io.reactivex.Flowable.error(new ApiException(response.getError_code(), response.getMessage()));
                                } else {
                                    return flowableOf(response.getResults());
                                }
                            }
                        });
            }
        };
    }

    /**
     * Unlike unwrapFlowable, this gives a successful response with null results a fresh cls
     * instance before emission. DefaultResultTransformer is raw here, so the compiler does not tie
     * cls to T; the new instance is emitted as the T item.
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> unwrapWithDefault(Class<?> cls) {
        return new DefaultResultTransformer(cls);
    }

    public static <T> ObservableTransformer<HttpResponse<T>, T> unwrapObservable() {
        return new ObservableTransformer<HttpResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(io.reactivex.Observable<HttpResponse<T>> upstream) {
                // Observable counterpart of unwrapFlowable: same thread switch and same success
                // check, with results emitted through observableOf.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .flatMap(new Function<HttpResponse<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(HttpResponse<T> response) {
                                if (!response.isSuccess()) {
                                    return io.reactivex.Observable.error(new ApiException(response.getError_code(), response.getMessage()));
                                } else {
                                    return observableOf(response.getResults());
                                }
                            }
                        });
            }
        };
    }

    /**
     * Same unwrap logic for HttpResponse2, read through its isSuccess, getError_code, getMessage
     * and getResults accessors; null results are not filled here.
     */
    public static <T> FlowableTransformer<HttpResponse2<T>, T> unwrapResponse2Flowable() {
        return new FlowableTransformer<HttpResponse2<T>, T>() {
            @Override
            public io.reactivex.Flowable<T> apply(io.reactivex.Flowable<HttpResponse2<T>> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .flatMap(new Function<HttpResponse2<T>, io.reactivex.Flowable<T>>() {
                            @Override
                            public io.reactivex.Flowable<T> apply(HttpResponse2<T> response) {
                                if (!response.isSuccess()) {
                                    return io.reactivex.Flowable.error(new ApiException(response.getError_code(), response.getMessage()));
                                } else {
                                    return flowableOf(response.getResults());
                                }
                            }
                        });
            }
        };
    }
}
