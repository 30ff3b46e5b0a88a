/*
 * Checks RxBus delivery by event type: a subscriber for String gets posted strings, not other
 * types, and gets nothing once its Disposable is disposed.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusTest {

    @Test
    public void aPostedEventReachesTheSubscribersOfItsTypeUntilTheyDispose() {
        final List<String> received = new ArrayList<>();
        Disposable subscription = RxBus.getInstance().subscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String event) {
                received.add(event);
            }
        });

        RxBus.getInstance().post("card chosen");
        // An Integer, so the String subscriber must not see it.
        RxBus.getInstance().post(42);
        // Deliveries are checked only after the main looper is idled, so any posts queued on it
        // have run.
        shadowOf(Looper.getMainLooper()).idle();
        subscription.dispose();
        // Posted after dispose and idled again, so a late delivery would show up as a second
        // entry.
        RxBus.getInstance().post("after dispose");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("card chosen", received.get(0));
    }
}
