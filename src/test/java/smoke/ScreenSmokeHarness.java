package smoke;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.config.PrefKeys;
import app.core.db.cache.DataCache;
import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Throwaway smoke harness: opens each manifest Activity that is in the build and records the first failure. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenSmokeHarness {
    static final String OUT = System.getProperty("smoke.out", "/work/scratch/smoke/out.tsv");
    static final String ONLY = System.getProperty("smoke.only", "");

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() throws Exception {
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), "UTF-8");
        Matcher m = Pattern.compile("<activity android:name=\"([^\"]+)\"").matcher(manifest);
        List<Object[]> list = new ArrayList<>();
        while (m.find()) {
            String name = m.group(1);
            if (name.startsWith(".")) name = "com.aldator.talicaiclient" + name;
            if (!ONLY.isEmpty() && !(("," + ONLY + ",").contains("," + name.substring(name.lastIndexOf('.') + 1) + ",")
                    || ("," + ONLY + ",").contains("," + name + ","))) continue;
            list.add(new Object[]{name});
        }
        return list;
    }

    private final String name;
    private BackendServer backend;
    private File data;

    public ScreenSmokeHarness(String name) {
        this.name = name;
    }

    @Before
    public void start() throws Exception {
        data = Files.createTempDirectory("smoke-data").toFile();
        backend = new BackendServer(0, data).start();
        PrefKeys.ApiConfig.baseUrl = backend.baseUrl();
        AldatorApplication.setSharedPreferences("base_url", backend.baseUrl());
        AldatorApplication.setSharedPreferences("showed_privacy_Policy_dialog", true);
        // logged in, as LoginRegistActivity.updateAuthInfo/setUserInfo leave it
        AldatorApplication.setSharedPreferences("token_type", "Bearer");
        AldatorApplication.setSharedPreferences("token", "smoke-token");
        AldatorApplication.setSharedPreferences("refresh_token", "smoke-refresh");
        AldatorApplication.setSharedPreferencesLong("user_id", 1L);
        AldatorApplication.setSharedPreferencesLong("userId", 1L);
        AldatorApplication.setSharedPreferences("usernickname", "Tester");
        AldatorApplication.setSharedPreferences("bind_phone", "13800000000");
        AldatorApplication.setSharedPreferences("has_set_password", true);
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate(); // a later launch: consent given, initSDK runs
        PrefKeys.ApiConfig.baseUrl = backend.baseUrl();
        UserBean user = new UserBean();
        user.setUserId(1L);
        user.setName("Tester");
        user.setMobile("13800000000");
        try {
            DataCache.getInstance(app).saveUser(user);
        } catch (Throwable t) {
            record("SETUP", t);
        }
    }

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    static Intent extras(Intent i, String simple) {
        switch (simple) {
            default:
                return i;
        }
    }

    @Test
    public void opens() throws Throwable {
        Class<?> cls;
        try {
            cls = Class.forName(name);
        } catch (Throwable t) {
            write(name + "\tNOT_IN_BUILD\t" + t + "\n");
            return;
        }
        Intent intent = extras(new Intent(RuntimeEnvironment.getApplication(), cls), cls.getSimpleName());
        final Thread main = Thread.currentThread();
        final boolean[] done = {false};
        final String[] hang = {null};
        Thread dog = new Thread(() -> {
            long end = System.currentTimeMillis() + 60000;
            synchronized (done) {
                while (!done[0] && System.currentTimeMillis() < end) {
                    try { done.wait(1000); } catch (InterruptedException e) { return; }
                }
                if (!done[0]) {
                    StringBuilder sb = new StringBuilder();
                    for (StackTraceElement e : main.getStackTrace()) sb.append(e).append(" | ");
                    hang[0] = sb.toString();
                    main.stop();
                }
            }
        });
        dog.setDaemon(true);
        dog.start();
        String phase = "setup";
        try {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().get();
            phase = "load";
            for (int k = 0; k < 3; k++) {
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
            }
            synchronized (done) { done[0] = true; done.notifyAll(); }
            write(name + "\tOK\t" + (a.isFinishing() ? "finishing" : "open") + "\n");
        } catch (Throwable t) {
            synchronized (done) { done[0] = true; done.notifyAll(); }
            if (hang[0] != null) {
                write(name + "\tHANG\t" + phase + "\t" + hang[0] + "\n");
            } else {
                recordFail(phase, t);
            }
            throw t;
        }
    }

    static boolean program(String c) {
        return !(c.startsWith("java.") || c.startsWith("javax.") || c.startsWith("android.") || c.startsWith("androidx.")
                || c.startsWith("org.robolectric") || c.startsWith("sun.") || c.startsWith("jdk.") || c.startsWith("com.android.")
                || c.startsWith("org.junit") || c.startsWith("dalvik.") || c.startsWith("libcore.") || c.startsWith("com.google.")
                || c.startsWith("io.reactivex") || c.startsWith("okhttp3") || c.startsWith("retrofit2") || c.startsWith("smoke.")
                || c.startsWith("org.mockito") || c.startsWith("kotlin"));
    }

    static String frames(Throwable t, int n) {
        StringBuilder sb = new StringBuilder();
        int k = 0;
        for (StackTraceElement e : t.getStackTrace()) {
            if (program(e.getClassName())) {
                sb.append(e.getClassName()).append('.').append(e.getMethodName()).append(':').append(e.getLineNumber()).append(" ; ");
                if (++k >= n) break;
            }
        }
        return sb.toString();
    }

    void recordFail(String phase, Throwable t) {
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) root = root.getCause();
        String top = String.valueOf(t).replace('\n', ' ').replace('\t', ' ');
        String r = String.valueOf(root).replace('\n', ' ').replace('\t', ' ');
        if (top.length() > 300) top = top.substring(0, 300);
        if (r.length() > 300) r = r.substring(0, 300);
        write(name + "\tFAIL\t" + phase + "\t" + r + "\t" + frames(root, 6) + "\t" + (root == t ? "" : top + " @ " + frames(t, 3)) + "\n");
    }

    void record(String phase, Throwable t) {
        write(name + "\t" + phase + "\t" + String.valueOf(t).replace('\n', ' ') + "\t" + frames(t, 4) + "\n");
    }

    static synchronized void write(String line) {
        try (PrintWriter w = new PrintWriter(new FileWriter(OUT, true))) {
            w.print(line);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
