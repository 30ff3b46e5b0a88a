package com.aldator.talicaiclient.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the login part's job tests: screens open from the intents that their callers start. */
public abstract class RoutedTest extends AppTest {

    /** Waits (up to 5 s) for the next activity that the app starts. */
    protected static Intent nextStarted() {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle(50);
        }
        throw new AssertionError("no activity started");
    }

    /** Opens the next started activity, which must be of this type. */
    protected static <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A finger tap on the list at the view showing this text (the list's touch listeners see it). */
    protected static void tap(RecyclerView list, String text) {
        texts(list);
        View target = viewWithText(list, text);
        Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
        list.offsetDescendantRectToMyCoords(target, r);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, r.centerX(), r.centerY(), 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        idle(100);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
