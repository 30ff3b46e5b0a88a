package testing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.wheelview.WheelViewLarge;
import com.aldator.app.AldatorApplication;
import com.aldator.network.ApiClient;
import com.aldator.talicaiclient.app.TLCApp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.core.config.PrefKeys;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one backend stand-in for the whole test run (the app's clients keep the
 * first base URL they see), emptied before each test; the app after the privacy consent.
 */
public abstract class AppTest {
    private static BackendServer server;
    private static File data;

    @Before
    public void startApp() throws IOException {
        startBackend();
        AldatorApplication.setSharedPreferences("showed_privacy_Policy_dialog", true);
        // The app's clients keep the base URL they were built with, and ARouter the context it was
        // first given: both are built anew for this test.
        TLCApp.mAppComponent = null;
        ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Starts the run's backend (once), empties its data folder and points the app at it; returns the folder. */
    public static File startBackend() throws IOException {
        if (server == null) {
            data = Files.createTempDirectory("backend").toFile();
            server = new BackendServer(0, data).start();
        }
        clear(data);
        PrefKeys.ApiConfig.baseUrl = server.baseUrl();
        AldatorApplication.setSharedPreferences("base_url", server.baseUrl());
        return data;
    }

    @After
    public void settleApp() {
        idle(200);
    }

    /** A signed-in user, as the login stores it. */
    protected static void logIn() {
        AldatorApplication.setSharedPreferences("token", "test-token");
        AldatorApplication.setSharedPreferencesLong("user_id", 42L);
    }

    /** The backend answers METHOD path (no query) with this JSON document. */
    protected static void answer(String method, String path, String json) {
        File file = new File(data, method + path + ".json");
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Every request so far, one JSON line each: method, path, query, headers, body. */
    public static String requests() {
        File log = server.requestLog();
        try {
            return log.isFile() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits (up to 10 s) for a request to this path; returns its log line. */
    protected static String awaitRequest(String method, String path) {
        String key = "\"method\":\"" + method + "\",\"path\":\"" + path + "\"";
        // What is due on the main looper runs first, even when the request is already there: Butter
        // Knife takes a view's next click only once it has run the re-enable that the last click posted.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200; i++) {
            for (String line : requests().split("\n")) {
                if (line.contains(key)) {
                    return line;
                }
            }
            idle(50);
        }
        fail("no " + method + " " + path + " in " + requests());
        return null;
    }

    /** Runs the main looper for a while, letting background replies arrive. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The app's success envelope around a data document, as the Retrofit services read it. */
    protected static String ok(String data) {
        return "{\"error_code\":0,\"message\":\"success\",\"data\":" + data + "}";
    }

    /** Types the text into the EditText with this id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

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

    /** Opens the next screen that the app starts (intents without a component, such as shares, skipped); it must be a type. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        do {
            intent = nextStarted();
        } while (intent.getComponent() == null);
        try {
            Class<?> started = Class.forName(intent.getComponent().getClassName());
            assertTrue(started.getName() + " is no " + type.getSimpleName(), type.isAssignableFrom(started));
            T activity = type.cast(Robolectric.buildActivity(started.asSubclass(Activity.class), intent).setup().get());
            idle(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger tap on a view inside a list row, as the touch listeners of the RecyclerView holding it see it. */
    protected static void tap(View view) {
        View list = view;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) list).offsetDescendantRectToMyCoords(view, r);
        press(list, r.centerX(), r.centerY());
    }

    /** A finger put down and lifted at this point of the view. */
    private static void press(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /**
     * A finger drags the wheel until this item stands in its middle row and lets go: the wheel's own
     * release handling then reads the row (its animated scrolls do not run here, so the drag sets the
     * scroll position itself).
     */
    protected static void spin(View wheel, String item) {
        WheelViewLarge w = (WheelViewLarge) wheel;
        w.scrollTo(0, (w.items.indexOf(item) - w.offset) * w.itemHeight);
        w.startScrollerTask();
        idle(300);
    }

    /** A finger tap on the list, laid out at full length, at the view showing this text. */
    protected static void tap(RecyclerView list, String text) {
        texts(list);
        tap(viewWithText(list, text));
    }

    /** The inserts and changes that the adapter reports from now on, as " inserted start+count changed start+count". */
    protected static StringBuilder changesReportedBy(RecyclerView.Adapter<?> adapter) {
        final StringBuilder reported = new StringBuilder();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                reported.append(" inserted ").append(positionStart).append('+').append(itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                reported.append(" changed ").append(positionStart).append('+').append(itemCount);
            }
        });
        return reported;
    }

    /** A finger tap on the window where the view is shown, the window laid out as the user sees it. */
    protected static void touch(View view) {
        View root = view.getRootView();
        root.requestLayout();
        idle(100);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        press(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Waits (up to 10 s) until the activity's visible views show the text; returns all shown texts. */
    protected static String awaitText(Activity activity, String text) {
        String shown = "";
        for (int i = 0; i < 200 && !shown.contains(text); i++) {
            idle(50);
            shown = texts(activity.getWindow().getDecorView());
        }
        if (!shown.contains(text)) {
            fail("'" + text + "' not shown in " + activity.getClass().getSimpleName() + ": " + shown);
        }
        return shown;
    }

    /** The texts of the visible views, '|' between them; lists laid out at full length. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The visible view showing exactly this text. */
    protected static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(view.getRootView().getWidth(), 720), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + view.getMeasuredHeight());
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                clear(f);
            }
            f.delete();
        }
    }
}
