package com.aldator.talicaiclient.ui.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.LinkRouter;
import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel square, a channel's page with its modules and posts, following a channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest extends AppTest {
    private static final String CHANNEL = "{\"id\":7,\"name\":\"基金频道\",\"title\":\"基金专区\",\"intro\":\"基金介绍\","
            + "\"followed\":false,\"indep_discussion\":false,\"followers\":3,\"link\":\"aldator://channel/index?channel_id=7\"";

    /** The activity the app started last, built from its intent. */
    public static Activity next() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next.getComponent() == null);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger tap on a view inside a list row, as the list's touch listeners see it. */
    public static void tap(View view) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        list.offsetDescendantRectToMyCoords(view, r);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle(100);
    }

    private static Activity openSquare() {
        answer("GET", "/api/v3/channels/types", "{\"error_code\":0,\"data\":[{\"label\":\"全部\",\"value\":\"1\"},{\"label\":\"基金\",\"value\":\"2\"}]}");
        answer("GET", "/api/v3/channels", "{\"error_code\":0,\"data\":[" + CHANNEL + "}]}");
        LinkRouter.handleLink(Robolectric.setupActivity(Activity.class), "aldator://channel/square", "首页");
        Activity square = next();
        awaitText(square, "基金频道");
        return square;
    }

    @Test
    public void squareOpensChannelWithModulesAndPosts() {
        answer("GET", "/api/v3/channels/7", "{\"error_code\":0,\"data\":" + CHANNEL + ",\"modules\":["
                + "{\"type\":1,\"items\":[{\"text\":\"定投工具\",\"link\":\"aldator://x\"}]},"
                + "{\"type\":5,\"items\":[{\"text\":\"新基金上线\",\"link\":\"aldator://y\"}]}],"
                + "\"tabs\":[{\"title\":\"讨论区\",\"tab\":\"discuss\",\"type\":6,\"topics\":[{\"name\":\"定投\",\"topicId\":5}]}]}}");
        answer("GET", "/api/v3/channels/7/discuss/posts", "{\"error_code\":0,\"data\":[{\"postId\":11,\"title\":\"定投心得\","
                + "\"icons\":\"http://127.0.0.1:1/a.png\",\"author\":{\"name\":\"作者甲\"}}]}");
        Activity square = openSquare();

        tap(viewWithText(square.getWindow().getDecorView(), "基金频道"));

        Activity channel = next();
        assertEquals(ChannelDetailActivity.class, channel.getClass());
        String shown = awaitText(channel, "定投心得");
        // the icon row, the ad module in the second slot, the topic header and the tab's post
        assertTrue(shown, shown.contains("基金专区") && shown.contains("定投工具") && shown.contains("新基金上线") && shown.contains("#定投"));
        assertTrue(awaitRequest("GET", "/api/v3/channels/7/discuss/posts").contains("tab=discuss"));
    }

    @Test
    public void followingAChannelOnTheSquare() {
        logIn();
        Activity square = openSquare();

        tap(viewWithText(square.getWindow().getDecorView(), "+关注"));

        awaitRequest("POST", "/api/v3/channels/7/follows");
        awaitText(square, "已关注");
    }
}
