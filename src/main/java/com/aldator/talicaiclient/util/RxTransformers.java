/*
 * Reusable RxJava 2 transformers for network calls. Each one subscribes on the io scheduler and
 * delivers on the Android main thread. The unwrap variants then flatMap each response wrapper
 * either into its results, emitted once by fromValue or observableFromValue, or into an
 * ApiException carrying the response's error code and message. There are variants for Flowable and
 * Observable, for HttpResponse and HttpResponse2, and one that substitutes a default instance for
 * null results.
 */
package com.aldator.talicaiclient.util;

import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.model.network.HttpResponse;
import com.aldator.talicaiclient.model.network.HttpResponse2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class RxTransformers {

    /**
     * Upstream work subscribes on the scheduler from io.reactivex.schedulers.Schedulers.io(). Items and terminal
     * events arrive on the Android main thread.
     */
    public static <T> FlowableTransformer<T, T> applySchedulers() {
        // Each call builds a new transformer. Applied with compose, the scheduler pair wraps the
        // whole upstream.
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> flowable) {
                return flowable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    //subscribeOn 让被观察者在工作线程中做耗时操作，在主线程中进行UI更新
    //observeOn AndroidSchedulers.mainThread()，这是RxAndroid中的一个线程调度器，表示在主线程中执行发送回来的消息
    //flatMap的意思是转化,也可以理解成重新发送
    public static <T> FlowableTransformer<HttpResponse2<T>, T> applySchedulersAndUnwrap() {
        // Unwrapping comes after observeOn, so the success check and the emitted results run on
        // the main thread. A response passes when it reports success, whether or not it carries
        // results. Otherwise the stream fails with an ApiException holding its error code and message.
        return new FlowableTransformer<HttpResponse2<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResponse2<T>> flowable) {
                return flowable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<HttpResponse2<T>, Flowable<T>>() {
                            @Override
                            public Flowable<T> apply(@NonNull final HttpResponse2<T> response) throws Exception {
                                if (response.isSuccess()) {
                                    return fromValue(response.getResults());
                                } else {
                                    return Flowable.error(new ApiException(response.getError_code(), response.getMessage()));
                                }
                            }
                        });
            }
        };
    }

    /**
     * Same steps as applySchedulersAndUnwrap, but for the HttpResponse wrapper. Failures arrive as
     * onError, so subscribers need an error handler that can read the ApiException's code and
     * message.
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> applySchedulersAndUnwrapResponse() {
        return new FlowableTransformer<HttpResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResponse<T>> flowable) {
                return flowable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<HttpResponse<T>, Flowable<T>>() {
                            @Override
                            public Flowable<T> apply(@NonNull final HttpResponse<T> response) throws Exception {
                                if (response.isSuccess()) {
                                    return fromValue(response.getResults());
                                } else {
                                    return Flowable.error(new ApiException(response.getError_code(), response.getMessage()));
                                }
                            }
                        });
            }
        };
    }

    //Observable 版本
    public static <T> ObservableTransformer<HttpResponse<T>, T> applyObservableSchedulers() {
        // Observable counterpart for HttpResponse, with results emitted through
        // observableFromValue and no backpressure strategy, since Observable has none.
        return new ObservableTransformer<HttpResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<HttpResponse<T>> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<HttpResponse<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(@NonNull final HttpResponse<T> response) throws Exception {
                                if (response.isSuccess()) {
                                    return observableFromValue(response.getResults());
                                } else {
                                    return Observable.error(new ApiException(response.getError_code(), response.getMessage()));
                                }
                            }
                        });
            }
        };
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> applyWithDefaultInstance(Class<?> clazz) {
        // A null result is replaced by clazz.newInstance(). So clazz needs a no-argument
        // constructor and must match T, or the cast fails downstream.
        return new DefaultInstanceTransformer(clazz);
    }

    /**
     * 通过Flowable的OnSubscribe方式，拿到emitter根据onNext、onComplete、onError发送消息的
     */
    public static <T> Flowable<T> fromValue(final T value) {
        // Emits one item, then completes. RxJava 2 create emitters turn a null item into a
        // NullPointerException error, so a successful response with null results reaches
        // subscribers as onError. BUFFER holds the single item until the subscriber requests it.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                try {
                    emitter.onNext(value);
                    emitter.onComplete();
                } catch (Exception e) {
                    // Reached only when onNext or onComplete throws. The error goes downstream and
                    // is also logged through Logger.
                    emitter.onError(e);
                    com.orhanobut.logger.Logger.e(e.toString());
                }
            }
        }, BackpressureStrategy.BUFFER);
    }


    public static <T> Observable<T> observableFromValue(final T value) {
        // Same single-item emission and null-item rule as fromValue, without a backpressure
        // strategy.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) {
                try {
                    emitter.onNext(value);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    com.orhanobut.logger.Logger.e(e.toString());
                }
            }
        });
    }
}
