/*
 * Checks that each transformer under test rejects a reply carrying error code 8888 even though its
 * payload is set, failing with ApiException and emitting no value. The hooks set before each test
 * run io and main-thread work on the calling thread, so test() sees the terminal event at once;
 * they are reset after each test so later tests get the normal schedulers.
 */
package app.util;

import android.app.Application;

import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.model.network.HttpResponse;
import com.aldator.talicaiclient.model.network.HttpResponse2;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxTransformersTest {

    @Before
    public void runOnThisThread() {
        // Trampoline runs work on the current thread, queued after any work already running there.
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
        RxAndroidPlugins.setMainThreadSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aFailedReplyThatStillCarriesDataFailsWithItsCode() {
        // HttpResponse carries its payload in results, while HttpResponse2 below uses data, so
        // each transformer gets the reply shape it unwraps.
        HttpResponse<String> reply = new HttpResponse<>();
        reply.setError_code(8888);
        reply.setMessage("验证码错误");
        // The payload is present despite the error code, so a check that only asked whether data
        // came back would let the reply through.
        reply.setResults("order-7");
        HttpResponse2<String> reply2 = new HttpResponse2<>();
        reply2.setError_code(8888);
        reply2.setMessage("验证码错误");
        reply2.setData("order-7");

        // The error message must be the reply's own message, not a generic one.
        Flowable.just(reply).compose(RxTransformers.<String>unwrapFlowable()).test()
                .assertNoValues().assertError(ApiException.class).assertErrorMessage("验证码错误");
        Observable.just(reply).compose(RxTransformers.<String>unwrapObservable()).test()
                .assertNoValues().assertError(ApiException.class);
        Flowable.just(reply2).compose(RxTransformers.<String>unwrapResponse2Flowable()).test()
                .assertNoValues().assertError(ApiException.class);
        // Even with a default-value class, the failed reply must not turn into an emitted default.
        Flowable.just(reply).compose(RxTransformers.<String>unwrapWithDefault(String.class)).test()
                .assertNoValues().assertError(ApiException.class);
        // The transformers that the community and fund screens use keep the same rule.
        Flowable.just(reply2).compose(com.aldator.talicaiclient.util.RxTransformers.<String>applySchedulersAndUnwrap()).test()
                .assertNoValues().assertError(ApiException.class);
        Flowable.just(reply).compose(com.aldator.talicaiclient.util.RxTransformers.<String>applySchedulersAndUnwrapResponse()).test()
                .assertNoValues().assertError(ApiException.class);
        // Despite its scheduler-only name, this transformer must also reject the failed reply.
        Observable.just(reply).compose(com.aldator.talicaiclient.util.RxTransformers.<String>applyObservableSchedulers()).test()
                .assertNoValues().assertError(ApiException.class);
        Flowable.just(reply).compose(com.aldator.talicaiclient.util.RxTransformers.<String>applyWithDefaultInstance(String.class)).test()
                .assertNoValues().assertError(ApiException.class);
    }
}
