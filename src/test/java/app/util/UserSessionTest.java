/*
 * Covers the login state kept in shared preferences: a stored token and user id survive a fresh
 * AppSharedPreferences over the same file, logout clears them and sets isLogout, and
 * AppSharedPreferences round-trips doubles and refuses a null key.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.aldator.app.AldatorApplication;
import com.aldator.common.util.AppSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionTest {

    private Context context;

    /**
     * The application class keeps its context and preference store in static fields; both are
     * pointed at the test app before its static helpers are called.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AldatorApplication.appContext = context;
        AldatorApplication.sharedPreference = new AppSharedPreferences(context);
    }

    @Test
    public void aStoredLoginIsReadBackAndLogoutEndsIt() {
        AldatorApplication.setSharedPreferences("token", "token-1");
        AldatorApplication.setSharedPreferencesLong("user_id", 42L);

        // A new store over the same preference file sees what the old one wrote.
        AldatorApplication.sharedPreference = new AppSharedPreferences(context);
        assertTrue(AldatorApplication.isLogin());
        assertEquals(42L, AldatorApplication.getCurrentUserId());

        // After logout the id reads 0 and isLogin false, as for a user who never logged in.
        UserSessionUtils.logout();

        assertFalse(AldatorApplication.isLogin());
        assertEquals(0L, AldatorApplication.getCurrentUserId());
        assertTrue(AldatorApplication.getSharedPreferencesBoolean("isLogout"));
    }

    @Test
    public void decimalsSurviveTheRoundTripAndANullKeyIsRefused() {
        AppSharedPreferences prefs = new AppSharedPreferences(context);

        // setDouble reports true here, and a second instance reads back exactly 1234.56, with no
        // precision lost.
        assertTrue(prefs.setDouble("goal_amount", 1234.56));
        assertEquals(1234.56, new AppSharedPreferences(context).getDouble("goal_amount"), 0.0);
        assertFalse(prefs.setString(null, "lost"));
        assertEquals(0.0, prefs.getDouble("never_written"), 0.0);
    }
}
