/*
 * Turns a stream of HTTP response wrappers into a stream of their results, filling a null result
 * first with a new instance of a given class. Subscription runs on the io scheduler. The success
 * check, the filling and the emission run on the Android main thread. A failed response ends the
 * stream with an ApiException.
 */
package com.aldator.talicaiclient.util;

import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Raw types let RxTransformers.applyWithDefaultInstance return this under a typed signature, with
 * no compile-time check that defaultClass matches the results type.
 */
final class DefaultInstanceTransformer implements FlowableTransformer {
    final Class defaultClass;

    DefaultInstanceTransformer(Class defaultClass) {
        this.defaultClass = defaultClass;
    }

    @Override
    public Publisher apply(Flowable upstream) {
        return (Publisher) applySchedulers(upstream);
    }

    public Flowable applySchedulers(Flowable observable) {
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResponse, Flowable>() {
                    @Override
                    public Flowable apply(final HttpResponse response) throws Exception {
                        if (response.isSuccess()) {
                            // This runs before getResults() is read, so a successful response
                            // without results emits the new default object.
                            storeDefaultInstance(response);
                            return RxTransformers.fromValue(response.getResults());
                        } else {
                            return Flowable.error(new ApiException(response.getError_code(), response.getMessage()));
                        }
                    }
                });
    }

    private void storeDefaultInstance(HttpResponse response) {
        //如果results为空，则试着new defaultClass
        if (response.getResults() == null) {
            Object defaultInstance = null;
            try {
                // Needs an accessible no-argument constructor. If instantiation throws, the trace
                // is printed and results stay null.
                defaultInstance = defaultClass.newInstance();
                response.setResults(defaultInstance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
