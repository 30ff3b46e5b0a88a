/*
 * Launch tests run under Robolectric. Before each test, the JSON files under stubs/backend-data
 * are copied, folder tree and all, into the directory AppTest.startBackend returns. The tests then
 * drive the splash's consent dialog, the SDK setup that writes the device id, ARouter's route
 * lookup and the main tab host. The consent flag and the device-id preference are the state the
 * tests read to tell consent and SDK setup apart. A tab's activity has to be started with
 * openCurrentTab before assertShows can wait for its texts, and assertShows pumps the main looper
 * so that replies can reach the views.
 */
package com.aldator.talicaiclient.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.PrivacyWebActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenOverPageActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundServiceActivity;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceActivity;
import com.aldator.talicaiclient.ui.main.activity.HomePageActivity;
import com.aldator.talicaiclient.ui.main.activity.LoadingActivity;
import com.aldator.talicaiclient.ui.main.activity.MainTabActivity;
import com.aldator.talicaiclient.ui.main.activity.MyCenterActivity;
import com.aldator.talicaiclient.ui.main.activity.ServiceTabNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: TLCApp, the launcher's privacy consent, the route tables and the five main tabs, with
 * the backend stand-in serving its sample data (stubs/backend-data).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Preference key of the boolean consent flag. laterLaunchRunsInitSdkFromOnCreate and
     * mainTabOpensItsFiveTabs set it to true to act as a returning user who already agreed.
     */
    private static final String CONSENT = "showed_privacy_Policy_dialog";
    /** Written by initSDK, so it tells whether the SDKs were set up. */
    private static final String SDK_DEVICE_ID = "deviceId_v2";

    /**
     * Runs before each test, so the sample data is copied again for every test.
     */
    @Before
    public void startBackend() throws IOException {
        // The app reaches the stand-in on a free loopback port through its base-URL settings; it serves the sample data.
        copy(new File("stubs/backend-data"), AppTest.startBackend());
    }

    /**
     * Recursive copy that mirrors the folder tree but copies only files ending in .json. Folders
     * are always created, even ones with no JSON inside. No replace option is passed, so
     * Files.copy throws if a target file already exists.
     */
    private static void copy(File from, File to) throws IOException {
        for (File f : from.listFiles()) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                target.mkdirs();
                copy(f, target);
            } else if (f.getName().endsWith(".json")) {
                Files.copy(f.toPath(), target.toPath());
            }
        }
    }

    /**
     * First launch: no consent stored, the splash asks, and agreeing must set up the SDKs and lead
     * on to the home tab.
     */
    @Test
    public void firstRunAsksConsentAndAgreeRunsInitSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TLCApp);
        // Precondition: the device id is still empty here, so seeing it filled later proves the
        // agree click itself ran initSDK.
        assertTrue(TextUtils.isEmpty(AldatorApplication.getSharedPreferences(SDK_DEVICE_ID)));

        // setup() takes the splash through create, start and resume; on a first run it shows the
        // consent dialog, which ShadowDialog then returns as the latest one.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The agree button of the consent dialog.
        dialog.findViewById(R.id.two_bt_sure).performClick();

        assertTrue(AldatorApplication.getSharedPreferencesBoolean(CONSENT));
        assertFalse(TextUtils.isEmpty(AldatorApplication.getSharedPreferences(SDK_DEVICE_ID)));
        // getNextStartedActivity pops the intent the splash started after consent. It must name
        // MainTabActivity, and the same intent is reused below to build the main tab.
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        // The main tab opens on the home tab, which shows the sample feed.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // Robolectric does not start tab activities, so the home tab is started by hand from its
        // spec.
        Activity home = openCurrentTab(main);
        assertEquals(HomePageActivity.class, home.getClass());
        assertShows(home, "Sample post one");
    }

    /**
     * Refusing consent must close the splash and store neither the consent flag nor a device id.
     */
    @Test
    public void refusingConsentClosesTheSplashWithoutSdks() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.two_bt_cancel).performClick();

        // Cancel finishes the splash; the flag still reads false and the device id stays empty, so
        // no SDK ran.
        assertTrue(loading.isFinishing());
        assertFalse(AldatorApplication.getSharedPreferencesBoolean(CONSENT));
        assertTrue(TextUtils.isEmpty(AldatorApplication.getSharedPreferences(SDK_DEVICE_ID)));
    }

    /**
     * A later launch: consent is already stored, so application startup alone must set up the
     * SDKs.
     */
    @Test
    public void laterLaunchRunsInitSdkFromOnCreate() {
        AldatorApplication.setSharedPreferences(CONSENT, true);

        // Calling onCreate again on the running application replays startup for a user who agreed
        // before, with no splash involved. The device id appearing afterwards shows that onCreate
        // ran initSDK.
        RuntimeEnvironment.getApplication().onCreate();

        assertFalse(TextUtils.isEmpty(AldatorApplication.getSharedPreferences(SDK_DEVICE_ID)));
    }

    @Test
    public void routeTablesAreRegistered() {
        // Each path must resolve to its activity class through the route tables; nothing is
        // started.
        assertEquals(MainTabActivity.class, destination("/main/homepage"));
        assertEquals(PrivacyWebActivity.class, destination("/base/privacy/webpage"));
        assertEquals(DratarenOverPageActivity.class, destination("/drataren/home"));
    }

    @Test
    public void mainTabOpensItsFiveTabs() {
        AldatorApplication.setSharedPreferences(CONSENT, true);
        RuntimeEnvironment.getApplication().onCreate();
        // The consent flag and onCreate come first, so the SDKs are set up before the main tab is
        // built, as on a later launch.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        // The three arrays are parallel: index i pairs a radio button with the activity its tab
        // starts and a text from that tab's sample data. For example, i = 3 pairs rb_myMessage
        // with InsuranceActivity and "Claims".
        int[] buttons = {R.id.rb_home_page, R.id.rb_fund, R.id.rb_service, R.id.rb_myMessage, R.id.rb_myMore};
        Class<?>[] tabs = {HomePageActivity.class, FundServiceActivity.class, ServiceTabNewActivity.class,
                InsuranceActivity.class, MyCenterActivity.class};
        // One entry of each tab's sample document.
        String[] shown = {"Sample post one", "Fund search", "Savings plan", "Claims", "My orders"};
        for (int i = 0; i < buttons.length; i++) {
            RadioButton button = (RadioButton) main.findViewById(buttons[i]);
            // Unchecking first makes setChecked(true) a real state change. A CompoundButton that
            // is already checked does not notify its listener again, so without this the button
            // checked at start would not switch tabs.
            button.setChecked(false);
            button.setChecked(true);
            Activity tab = openCurrentTab(main);
            assertEquals(tabs[i], tab.getClass());
            assertShows(tab, shown[i]);
        }
    }

    /**
     * Robolectric's TabHost keeps the tab specs without starting their activities: this starts the
     * current tab's activity from its intent, as the real TabHost does.
     */
    private static Activity openCurrentTab(MainTabActivity main) {
        // The TabHost and TabSpec shadows give back the Intent the current spec was declared with;
        // its component class name is the activity to start.
        Intent intent = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        try {
            // A name that cannot be loaded becomes an AssertionError, so the test fails rather
            // than erroring. asSubclass throws if the class is not an Activity.
            Class<? extends Activity> tab = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(tab, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits (up to 10 s) for the backend's answers to show the text in the activity's views. */
    private static void assertShows(Activity activity, String text) {
        // Starts empty so that the loop runs at least once.
        String shown = "";
        // Up to 100 rounds, each idling 100 ms of looper time, give the 10 s bound. The 20 ms of
        // real sleep per round lets work on other threads post back to the main looper before the
        // views are read.
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The texts are collected afresh each round, so the failure message shows the latest
            // screen.
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            shown = texts.toString();
        }
        if (!shown.contains(text)) {
            // The message ends with every collected text, each followed by '|', so the failing
            // screen can be read off directly.
            fail("'" + text + "' not shown in " + activity.getClass().getSimpleName() + ": " + shown);
        }
    }

    /** The texts of the visible views; lists are laid out at full length, as if scrolled through. */
    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            // A RecyclerView binds only the rows that fit its height. Measuring it at the root
            // view's width with an unspecified height, then laying it out at that measured height,
            // makes it bind every row, so texts further down count too.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getRootView().getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + view.getMeasuredHeight());
        }
        if (view instanceof TextView) {
            // The '|' after each text keeps two neighbouring views from joining into a false
            // match.
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Resolves a path to a class without starting anything.
     */
    private static Class<?> destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // completion looks the path up in ARouter's route tables and fills in the postcard's
        // destination class.
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }
}
