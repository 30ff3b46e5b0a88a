/*
 * Covers the loading overlay that ViewUtils shows over a view, keyed by a class, when show and
 * dismiss arrive before the page's first layout. Each test counts the page's children afterwards:
 * one child, the list itself, means no overlay was left attached.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldator.talicaiclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void aLoadingOverlayDismissedBeforeTheFirstLayoutNeverShows() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        FrameLayout page = new FrameLayout(screen.get());
        TextView list = new TextView(screen.get());
        page.addView(list);
        screen.get().setContentView(page);
        // The answer arrives before the page is laid out: the overlay is asked for and dismissed at once.
        ViewUtils.showOverlayForClass(ViewUtilsTest.class, list, R.drawable.anim_loading, R.string.loading);
        ViewUtils.dismissOverlayForClass(ViewUtilsTest.class);
        screen.start().resume().visible();
        // Idling runs any layout-time work that could still attach the overlay.
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.getChildCount());
    }

    @Test
    public void anOverlayAskedForTwiceBeforeTheFirstLayoutLeavesNothingBehindWhenDismissed() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        FrameLayout page = new FrameLayout(screen.get());
        TextView list = new TextView(screen.get());
        page.addView(list);
        screen.get().setContentView(page);
        ViewUtils.showOverlayForClass(ViewUtilsTest.class, list, R.drawable.anim_loading, R.string.loading);
        // A second show for the same class before layout; dismissing once must remove whatever
        // either request attached.
        ViewUtils.showOverlayForClass(ViewUtilsTest.class, list, R.drawable.anim_loading, R.string.loading);
        screen.start().resume().visible();
        ShadowLooper.idleMainLooper();
        ViewUtils.dismissOverlayForClass(ViewUtilsTest.class);
        assertEquals(1, page.getChildCount());
    }
}
