package app.events;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Process-wide event bus: an event posted here reaches every subscriber of its class (or a
 * supertype), on the main thread. Presenters post results here; screens subscribe through
 * addRxBusSubscribe.
 */
public class RxBus {

    private static final String TAG = "RxBus";

    private static volatile RxBus instance;

    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * A failing consumer is logged and its subscription ends; the bus itself keeps running.
     */
    public <U> Disposable subscribe(Class<U> eventType, Consumer<U> consumer) {
        return bus.ofType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, "event consumer failed", throwable);
                    }
                });
    }
}
