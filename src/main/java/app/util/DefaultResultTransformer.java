/*
 * Unwraps a stream of HttpResponse objects: subscription runs on the io scheduler, items arrive on
 * the Android main thread, and each one then passes to DefaultResultMapper, which calls back into
 * fillEmptyResults before emitting the results.
 */
package app.util;

import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.FlowableTransformer;

public class DefaultResultTransformer implements FlowableTransformer {
    public final Class resultClass;

    public DefaultResultTransformer(Class cls) {
        resultClass = cls;
    }

    @Override
    public io.reactivex.Flowable apply(io.reactivex.Flowable upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new DefaultResultMapper(this));

    }

    public static void injectResult(DefaultResultTransformer transformer, HttpResponse response) {
        transformer.fillEmptyResults(response);
    }

    public final void fillEmptyResults(HttpResponse response) {
        if (response.getResults() == null) {
            try {
                // resultClass needs an accessible no-argument constructor; if newInstance throws,
                // the stack trace is printed and results stay null.
                response.setResults(resultClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
