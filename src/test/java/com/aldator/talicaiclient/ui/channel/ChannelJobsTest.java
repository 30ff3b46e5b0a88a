package com.aldator.talicaiclient.ui.channel;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.ChannelDetailContract;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.http.HttpHelperImpl;
import app.util2.LinkRouter;
import testing.AppTest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel square, a channel's page with its modules and posts, following a channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest extends AppTest {
    /**
     * Left without its closing brace: callers append "}" or more fields first. For example,
     * CHANNEL + "}" is one entry of the square list, while CHANNEL + ",\"modules\":[...]}" gives a
     * detail reply.
     */
    private static final String CHANNEL = "{\"id\":7,\"name\":\"基金频道\",\"title\":\"基金专区\",\"intro\":\"基金介绍\","
            + "\"followed\":false,\"indep_discussion\":false,\"followers\":3,\"link\":\"aldator://channel/index?channel_id=7\"";

    private static Activity openSquare() {
        answer("GET", "/api/v3/channels/types", "{\"error_code\":0,\"data\":[{\"label\":\"全部\",\"value\":\"1\"},{\"label\":\"基金\",\"value\":\"2\"}]}");
        answer("GET", "/api/v3/channels", "{\"error_code\":0,\"data\":[" + CHANNEL + "}]}");
        // A bare activity serves only as the context the link is handled from; the square opens as
        // the next started activity.
        LinkRouter.handleLink(Robolectric.setupActivity(Activity.class), "aldator://channel/square", "首页");
        Activity square = next(Activity.class);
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

        // Tapping the channel's name on the square opens its page.
        tap(viewWithText(square.getWindow().getDecorView(), "基金频道"));

        Activity channel = next(Activity.class);
        assertEquals(ChannelDetailActivity.class, channel.getClass());
        // awaitText returns the texts it saw, so the other modules are checked against the same
        // snapshot.
        String shown = awaitText(channel, "定投心得");
        // the icon row, the ad module in the second slot, the topic header and the tab's post
        assertTrue(shown, shown.contains("基金专区") && shown.contains("定投工具") && shown.contains("新基金上线") && shown.contains("#定投"));
        // The post request must carry the tab key "discuss" that the reply's first tab declares.
        assertTrue(awaitRequest("GET", "/api/v3/channels/7/discuss/posts").contains("tab=discuss"));
    }

    @Test
    public void aPostWithoutAnAuthorIsListedOnTheChannelPage() {
        // The reply declares no modules, and the only post below it has no author field at all.
        answer("GET", "/api/v3/channels/7", "{\"error_code\":0,\"data\":" + CHANNEL + ",\"modules\":[],"
                + "\"tabs\":[{\"title\":\"讨论区\",\"tab\":\"discuss\",\"type\":6,\"topics\":[{\"name\":\"定投\",\"topicId\":5}]}]}}");
        answer("GET", "/api/v3/channels/7/discuss/posts", "{\"error_code\":0,\"data\":[{\"postId\":12,\"title\":\"匿名心得\"}]}");
        ARouter.getInstance().build("/channel/index").withInt("channel_id", 7).navigation(RuntimeEnvironment.getApplication());

        awaitText(next(Activity.class), "匿名心得");
    }

    @Test
    public void aFundModuleButtonWithoutALinkStaysOnTheChannelPage() {
        // A type 10 module whose button has text but no link.
        answer("GET", "/api/v3/channels/7", "{\"error_code\":0,\"data\":" + CHANNEL + ",\"modules\":["
                + "{\"type\":10,\"items\":[{\"title\":\"稳健基金\",\"button\":{\"text\":\"敬请期待\"}}]}]}}");
        ARouter.getInstance().build("/channel/index").withInt("channel_id", 7).navigation(RuntimeEnvironment.getApplication());
        Activity channel = next(Activity.class);
        awaitText(channel, "敬请期待");

        viewWithText(channel.getWindow().getDecorView(), "敬请期待").performClick();
        idle(300);

        // Clicking that button must start nothing and must leave the page open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(channel.isFinishing());
    }

    @Test
    public void followingAChannelOnTheSquare() {
        logIn();
        Activity square = openSquare();

        // Following happens from the "+关注" label on the square's row. The test logs in first.
        tap(viewWithText(square.getWindow().getDecorView(), "+关注"));

        awaitRequest("POST", "/api/v3/channels/7/follows");
        // The row's label must change after the follow POST.
        awaitText(square, "已关注");
    }

    @Test
    public void theFundChannelPutsEachModuleInTheNextSlotOfThePage() {
        // Three modules in order, of types 1, 5 and 3. Their positions decide the slots checked at
        // the end.
        answer("GET", "/api/v3/channels/7", "{\"error_code\":0,\"data\":{\"title\":\"基金专区\",\"name\":\"基金频道\",\"intro\":\"\","
                + "\"label_str\":\"\",\"followed\":false,\"modules\":[{\"type\":1,\"title\":\"工具\",\"items\":[{\"text\":\"定投工具\"}]},"
                + "{\"type\":5,\"title\":\"活动\",\"items\":[{\"text\":\"新基金上线\"}]},"
                + "{\"type\":3,\"title\":\"国债\",\"ipo_type\":3,\"subscribed\":false,\"message\":\"\",\"items\":[]}]}}");
        final List<String> calls = new ArrayList<>();
        com.aldator.talicaiclient.presenter.fund.ChannelDetailPresenter presenter = new com.aldator.talicaiclient.presenter.fund.ChannelDetailPresenter();
        PresenterMembersInjector.injectRetrofitHelper(presenter, new HttpHelperImpl());
        // A dynamic proxy implements the view interface and records each call as its method name
        // plus the first argument when that argument is an Integer. For example, setADData with
        // the slot id R.id.fl_module1 is recorded as "setADData" followed by that id's number.
        // Every call returns null.
        presenter.attachView((ChannelDetailContract.V) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ChannelDetailContract.V.class},
                (proxy, method, args) -> {
                    // each call with the slot it names, e.g. "setADData" + the slot's id
                    calls.add(method.getName() + (args != null && args[0] instanceof Integer ? args[0] : ""));
                    return null;
                }));

        presenter.loadChannelData(7);
        // Polls, at most 100 rounds of 50 ms, until closeLoading has been recorded.
        for (int i = 0; i < 100 && !calls.contains("closeLoading"); i++) {
            idle(50);
        }
        // Each module must go to the slot of its position: the first to fl_module0 as icons, the
        // second to fl_module1 as an ad, and the third to fl_module2 as IPO data.
        assertTrue(calls.toString(), calls.contains("setIconsData" + R.id.fl_module0) && calls.contains("setADData" + R.id.fl_module1)
                && calls.contains("setIPOData" + R.id.fl_module2));
    }
}
