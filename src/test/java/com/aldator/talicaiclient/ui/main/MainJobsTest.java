/*
 * Runs the main part of the app screen by screen: each test stubs backend replies, starts the
 * caller and follows the user's steps to the text, request or started screen it checks. Screens
 * are reached by building an activity directly, by following the intent a tap starts, or by
 * handing a link to LinkRouter or a push payload to OpenClickActivity. Asynchronous answers are
 * awaited with idle loops capped at 100 rounds of 50 ms, so a missing answer fails after about
 * five seconds instead of hanging. Across the tests, the shared POST reply, sampleData for the
 * start screens, find for locating a view by class and press for clicking a shown view are reused.
 */
package com.aldator.talicaiclient.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.aldator.app.AldatorApplication;
import com.aldator.client.CourseLessonDetailActivity;
import com.aldator.client.RegistActivity;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ServiceBean;
import com.aldator.talicaiclient.ui.main.fragment.NewcomerActivityFragment;
import com.aldator.talicaiclient.ui.main.fragment.SearchIndexFragment;
import com.google.gson.Gson;
import de.greenrobot.event.EventBus;

import com.aldator.talicaiclient.ui.main.activity.HomePageActivity;
import com.aldator.talicaiclient.ui.OpenClickActivity;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.ui.main.activity.MainTabActivity;
import com.aldator.talicaiclient.ui.main.activity.MessageCenterNewActivity;
import com.aldator.talicaiclient.ui.main.activity.MyCenterActivity;
import com.aldator.talicaiclient.ui.main.activity.NoticeCommentActivity;
import com.aldator.talicaiclient.ui.main.activity.NoticePrivateLetterActivity;
import com.aldator.talicaiclient.ui.main.activity.NoticeSettingsActivity;
import com.aldator.talicaiclient.ui.main.activity.PersonalHomepageActivity;
import com.aldator.talicaiclient.ui.main.activity.PostDetailActivity;
import com.aldator.talicaiclient.ui.main.activity.SearchNewActivity;
import com.aldator.talicaiclient.ui.main.activity.ServiceTabNewActivity;
import com.aldator.talicaiclient.ui.main.activity.SettingsActivity;
import com.aldator.talicaiclient.ui.main.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import app.util2.LinkRouter;
import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main part's jobs, each from its caller to the answer shown. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends AppTest {
    /**
     * One post with id 1 in group 3 by user 11. Its title and paragraph body are what the detail
     * checks look for, and one test inserts likeCount into it with replace.
     */
    private static final String POST = "{\"error_code\":0,\"message\":\"success\",\"data\":{\"postId\":1,\"type\":1,\"status\":1,\"groupId\":3,\"groupName\":\"Sample group\",\"groupAvatar\":\"\",\"createTime\":1500000000,"
            + "\"title\":\"Sample post one\",\"content\":\"<p>The body of the post</p>\",\"author\":{\"userId\":11,\"nickname\":\"Sample author\"}}}";

    @Test
    public void homeFeedOpensAPostShowingItsBodyAndTakesAComment() throws Exception {
        logIn();
        // The start-screen samples come first; the answers for the post, its vote and ad slot 64
        // are added on top for the detail screen.
        sampleData();
        answer("GET", "/api/v1/post/1", POST);
        answer("GET", "/api/v3/post/1/vote", "{\"error_code\":0,\"message\":\"success\",\"data\":{}}");
        answer("GET", "/api/v1/mobile/ad/location/64", "{\"error_code\":0,\"message\":\"success\",\"data\":[]}");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        awaitText(home, "Sample post one");

        // The feed item's click starts PostDetailActivity, which is then built from that same
        // intent so it gets the same extras.
        tap(viewWithText(home.getWindow().getDecorView(), "Sample post one"));
        Intent intent = nextStarted();
        assertEquals(PostDetailActivity.class.getName(), intent.getComponent().getClassName());
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        awaitRequest("GET", "/api/v1/post/1");
        texts(post.getWindow().getDecorView());
        WebView body = find(post.getWindow().getDecorView(), WebView.class);
        // The body reaches the WebView through loadDataWithBaseURL only after the post reply is
        // handled, so this polls for it for up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && shadowOf(body).getLastLoadDataWithBaseURL() == null; i++) {
            idle(50);
        }
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        // The title is expected inside an h1 that starts with the empty post_tag span, with the
        // body text on the page as well.
        assertTrue(html, html.contains("<h1><span id=\"post_tag\"></span>Sample post one</h1>") && html.contains("The body of the post"));

        // Pressing the unfocusable field opens the reply bar before the editor is used.
        press(post.findViewById(R.id.et_no_focusable));
        post.mChatBar.onSoftKeyboardOpened(600); // the system keyboard opens, as Robolectric's never does
        EditText editor = post.findViewById(R.id.et_reply_content);
        // Sending with an empty editor must only show the empty-content prompt; the comment reply
        // is stubbed after this check.
        press(post.findViewById(R.id.bn_send));
        assertEquals(post.getString(R.string.prompt_replay_content_null), ShadowToast.getTextOfLatestToast());
        answer("POST", "/api/v3/post/1/comments", "{\"error_code\":0,\"message\":\"success\",\"data\":"
                + "{\"commentId\":5,\"content\":\"Nice post\",\"author\":{\"userId\":42,\"nickname\":\"Me\"}}}");
        editor.setText("Nice post");
        press(post.findViewById(R.id.bn_send));
        assertTrue(awaitRequest("POST", "/api/v3/post/1/comments").contains("Nice post"));
        // Waits for the success toast; after it the editor must be empty.
        for (int i = 0; i < 100 && !"回复成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(50);
        }
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void searchShowsHotWordsThenTheResultsOfAKeyword() {
        answer("GET", "/api/v3/search/hotword", ok("[{\"keyword\":\"指数基金\"}]"));
        answer("GET", "/api/v3/search/hotrank", ok("[{\"postId\":7,\"type\":1,\"title\":\"Hot post\",\"author\":{\"userId\":12,\"nickname\":\"Author\"}}]"));
        answer("GET", "/api/v3/search/index", ok("[{\"label\":\"内容\",\"product_type\":1,"
                + "\"data\":[{\"title\":\"How to save money\",\"desc\":\"Save a little each month\",\"link\":\"post://8\"}]}]"));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // iv_write on the home page opens the search screen.
        press(home.findViewById(R.id.iv_write));
        SearchNewActivity search = next(SearchNewActivity.class);
        awaitText(search, "指数基金");
        awaitText(search, "Hot post");

        search.mEtSearch.setText("save");
        // Enter sent to the search box starts the search, and the keyword travels as the q
        // parameter.
        search.mEtSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(awaitRequest("GET", "/api/v3/search/index").contains("q=save"));
        awaitText(search, "Save a little each month");
    }

    @Test
    public void aNewSearchAfterPagingAsksForTheFirstPostPageAgain() {
        answer("GET", "/api/v3/search/hotword", ok("[]"));
        answer("GET", "/api/v3/search/hotrank", ok("[]"));
        answer("GET", "/api/v3/search/index", ok("[{\"label\":\"内容\",\"product_type\":1,"
                + "\"data\":[{\"title\":\"How to save money\",\"desc\":\"Save a little each month\",\"link\":\"post://8\"}]}]"));
        answer("GET", "/api/v3/search/post", ok("[]"));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        press(home.findViewById(R.id.iv_write));
        SearchNewActivity search = next(SearchNewActivity.class);
        search.mEtSearch.setText("save");
        search.mEtSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        awaitText(search, "Save a little each month");
        // The index fragment is picked from the search screen's fragments. If several match, the
        // last one wins; if none does, index stays null and the call below throws.
        SearchIndexFragment index = null;
        for (android.support.v4.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchIndexFragment) {
                index = (SearchIndexFragment) f;
            }
        }
        index.onLoadMoreRequested(); // the end of the list is reached: the next page of posts
        awaitRequest("GET", "/api/v3/search/post");
        idle(300);

        search.mEtSearch.setText("fund");
        search.mEtSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Waits until a request with the new keyword has been recorded, so that the next load-more
        // belongs to the new search.
        for (int i = 0; i < 100 && !requests().contains("q=fund"); i++) {
            idle(50);
        }
        idle(300);
        index.onLoadMoreRequested();
        // (?s) lets the dot cross lines, so this matches any post request for fund among all
        // recorded lines.
        for (int i = 0; i < 100 && !requests().matches("(?s).*/api/v3/search/post[^\n]*q=fund.*"); i++) {
            idle(50);
        }
        idle(300);
        int firstPage = Integer.MAX_VALUE; // the lowest page asked for the new keyword
        // Each recorded request is one line. Only post-search lines for fund with a page parameter
        // after & or a quote count: page=2 and page=3 give 2. If no line matched, firstPage stays
        // at Integer.MAX_VALUE and the assertion fails, printing all requests.
        for (String line : requests().split("\n")) {
            java.util.regex.Matcher page = java.util.regex.Pattern.compile("[&\"]page=(\\d+)").matcher(line);
            if (line.contains("\"path\":\"/api/v3/search/post\"") && line.contains("q=fund") && page.find()) {
                firstPage = Math.min(firstPage, Integer.parseInt(page.group(1)));
            }
        }
        assertEquals(requests(), 2, firstPage);
    }

    @Test
    public void followingAUserFromTheirHomepage() {
        logIn();
        answer("GET", "/api/v1/user/11", ok("{\"userId\":11,\"nickname\":\"Sample author\",\"level\":2}"));
        answer("GET", "/api/v1/user/follow/11", ok("{\"is_following\":false}"));
        answer("POST", "/api/v1/user/follow/11", ok("{\"userId\":11}"));
        // The profile link is opened with a null context, and the intent it starts is built into
        // the homepage screen.
        LinkRouter.openUserProfileNamed(null, 11, "Sample author");
        Intent intent = nextStarted();
        PersonalHomepageActivity user = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().get();
        awaitText(user, "Sample author");

        // The mycenter_detail_editinfo view acts as the follow button here; after the POST the
        // label must switch to the followed text.
        press(user.findViewById(R.id.mycenter_detail_editinfo));
        awaitRequest("POST", "/api/v1/user/follow/11");
        awaitText(user, "已关注");
    }

    @Test
    public void aFailedUnfollowShowsTheUserFollowedAgain() {
        logIn();
        answer("GET", "/api/v1/user/11", ok("{\"userId\":11,\"nickname\":\"Sample author\",\"level\":2}"));
        answer("GET", "/api/v1/user/follow/11", ok("{\"is_following\":true}"));
        // The unfollow reply is not JSON, so the request fails and the followed label must come
        // back.
        answer("DELETE", "/api/v1/user/follow/11", "unreadable");
        LinkRouter.openUserProfileNamed(null, 11, "Sample author");
        PersonalHomepageActivity user = Robolectric.buildActivity(PersonalHomepageActivity.class, nextStarted()).setup().get();
        awaitText(user, "已关注");

        press(user.findViewById(R.id.mycenter_detail_editinfo));
        awaitRequest("DELETE", "/api/v1/user/follow/11");
        awaitText(user, "已关注");
    }

    @Test
    public void aLikeTheServerRefusesLeavesThePostShownAsNotLiked() {
        logIn();
        // replace puts likeCount 4 right after the type field, so the post starts with 4 likes.
        answer("GET", "/api/v1/post/1", POST.replace("\"type\":1,", "\"type\":1,\"likeCount\":4,"));
        answer("GET", "/api/v3/post/1/vote", ok("{}"));
        answer("GET", "/api/v1/mobile/ad/location/64", ok("[]"));
        answer("POST", "/api/v1/post/1/like", "{\"error_code\":500,\"message\":\"服务繁忙\"}");
        LinkRouter.handleLink(RuntimeEnvironment.getApplication(), "post://1", "首页");
        PostDetailActivity post = next(PostDetailActivity.class);
        awaitRequest("GET", "/api/v1/post/1");
        // Waits until the count from the reply is shown before liking.
        for (int i = 0; i < 100 && !"4".equals(post.mTvPraise.getText().toString()); i++) {
            idle(50);
        }
        assertEquals("4", post.mTvPraise.getText().toString());

        press(post.mTvPraise);
        awaitRequest("POST", "/api/v1/post/1/like");
        idle(300);
        // error_code 500 refuses the like, so the icon must stay unselected and the count must
        // stay at 4.
        assertFalse(post.mTvPraise.isSelected());
        assertEquals("4", post.mTvPraise.getText().toString());
    }

    @Test
    public void settingsClearTheCacheAndLogOut() {
        logIn();
        answer("GET", "/api/v3/app/settings", ok("[]"));
        MyCenterActivity mine = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        press(mine.findViewById(R.id.tb_setting));
        SettingsActivity settings = next(SettingsActivity.class);
        awaitText(settings, "清除缓存");

        tap(viewWithText(settings.getWindow().getDecorView(), "清除缓存"));
        // Clearing shows its toast, and the size text must then drop to 0.0 MB.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        awaitText(settings, "0.0 MB");
        // Logout sends a DELETE, then must clear the login state and close settings.
        press(settings.findViewById(R.id.bt_logout));
        awaitRequest("DELETE", "/api/v1/accounts/logout");
        idle(200);
        assertFalse(AldatorApplication.isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aNoticeListOpensItsPost() {
        logIn();
        // One notice with one sender, linking to post 1; tapping its content must open
        // PostDetailActivity with id 1 as a long extra.
        answer("GET", "/api/v3/messages/notification/2", ok("[{\"noticeId\":9,\"action\":\"评论了你的帖子\",\"content\":\"Nice post\","
                + "\"link\":\"post://1\",\"createTime\":1500000000,\"level\":1,\"senders\":[{\"userId\":12,\"nickname\":\"Reader\",\"avatar\":\"a.png\"}]}]"));
        LinkRouter.handleLink(RuntimeEnvironment.getApplication(), "aldator://notice/comments", "通知页");
        NoticeCommentActivity notices = next(NoticeCommentActivity.class);
        awaitText(notices, "Nice post");

        tap(viewWithText(notices.getWindow().getDecorView(), "Nice post"));
        Intent post = nextStarted();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1L, post.getLongExtra("id", 0));
    }

    @Test
    public void privateLettersListTheThreadsAndTheirEnd() {
        logIn();
        AldatorApplication.setSharedPreferencesLong("userId", 42L); // the login stores the id under both names
        // The stored id matches the sender, so the thread is expected to name the receiver,
        // Reader.
        answer("GET", "/api/v1/chat/threads", "{\"threads\":[{\"threadId\":3,\"lastMessageBody\":\"Hello there\",\"lastChatTime\":1500000000,"
                + "\"sender\":{\"userId\":42,\"nickname\":\"Me\"},\"receiver\":{\"userId\":12,\"nickname\":\"Reader\"}}]}");
        LinkRouter.handleLink(RuntimeEnvironment.getApplication(), "aldator://notice/letters", "通知页");
        NoticePrivateLetterActivity letters = next(NoticePrivateLetterActivity.class);
        awaitRequest("GET", "/api/v1/chat/threads");
        awaitText(letters, "Hello there");
        awaitText(letters, "Reader");
    }

    @Test
    public void privateLettersTellALoggedOutUserThereAreNone() {
        // Without logIn and with no reply stubbed, the empty-list text is expected.
        NoticePrivateLetterActivity letters = Robolectric.buildActivity(NoticePrivateLetterActivity.class).setup().get();
        awaitText(letters, "暂无消息");
    }

    @Test
    public void messageSettingsTurnAPushOff() {
        logIn();
        // One push setting of type 2 with value 1; the switch must turn it to value 0.
        answer("GET", "/api/v1/accounts/settings/push", ok("[{\"groupNo\":1,\"type\":2,\"value\":1,\"desc\":\"回复我\"}]"));
        Activity center = Robolectric.buildActivity(MessageCenterNewActivity.class).setup().get();
        press(center.findViewById(R.id.ib_push_setting));
        NoticeSettingsActivity settings = next(NoticeSettingsActivity.class);
        awaitRequest("GET", "/api/v1/accounts/settings/push");
        awaitText(settings, "回复我");

        tap(settings.findViewById(R.id.tb_switch));
        String put = awaitRequest("PUT", "/api/v1/accounts/settings/push");
        // The recorded body is an escaped string inside the request line, hence the backslashed
        // quotes.
        assertTrue(put, put.contains("\\\"type\\\":2") && put.contains("\\\"value\\\":0"));
    }

    @Test
    public void aWebLinkOpensItsPage() {
        // An https link opens the web page screen, whose WebView must be shown and must load
        // exactly that URL.
        LinkRouter.handleLink(RuntimeEnvironment.getApplication(), "https://news.example.org/a?b=1", "精选页");
        WebPageActivity page = next(WebPageActivity.class);

        WebView web = find(page.root_cotainer, WebView.class);
        assertTrue(web.isShown());
        assertEquals("https://news.example.org/a?b=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aWebLinkWithACommentPathOpensThatPage() {
        // A path containing comment still opens as a plain web page with the same URL.
        LinkRouter.handleLink(RuntimeEnvironment.getApplication(), "https://news.example.org/comment/5", "精选页");
        WebPageActivity page = next(WebPageActivity.class);

        assertEquals("https://news.example.org/comment/5", shadowOf(find(page.root_cotainer, WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void aPushClickOpensItsScreenOverTheMainTab() {
        // n_extras is itself a JSON string, so its quotes are escaped twice; the whole payload is
        // passed as the intent data.
        String payload = "{\"msg_id\":\"7\",\"n_title\":\"New post\",\"n_content\":\"Read it\",\"rom_type\":0,"
                + "\"n_extras\":\"{\\\"link\\\":\\\"post://1\\\"}\"}";
        Intent click = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).setData(Uri.parse(payload));
        OpenClickActivity open = Robolectric.buildActivity(OpenClickActivity.class, click).setup().get();

        // Started intents are taken in order: first the linked post with id 1, then the main tab,
        // after which the push screen must be finishing.
        Intent post = shadowOf(open).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1L, post.getLongExtra("id", 0));
        assertEquals(MainTabActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        assertTrue(open.isFinishing());
    }

    @Test
    public void aNewcomerOfferShowsItsLimit() {
        // No screen of the program hands the card an offer any more: the test hosts it and does.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Made with null arguments, added to the host's content view and committed at once, so the
        // card has its views before data arrives.
        NewcomerActivityFragment card = NewcomerActivityFragment.newInstance(null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        ServiceBean.NewComerBean offer = new Gson().fromJson("{\"is_newcomer\":true,\"max_amount\":5000,\"period\":\"30天\",\"yield_rate\":8.5}", ServiceBean.NewComerBean.class);
        // max_amount 5000 is expected in the limit text without decimals.
        card.notifyDataChange(offer, null);
        awaitText(host, "上限5000元");
    }

    /** The backend answers with the sample data of the start screens (stubs/backend-data). */
    static void sampleData() throws IOException {
        // Every regular file under stubs/backend-data/GET becomes a GET answer: its relative path
        // without .json is the request path, so api/v3/index/feed.json serves /api/v3/index/feed.
        Path get = Paths.get("stubs/backend-data/GET");
        try (Stream<Path> files = Files.walk(get)) {
            // Files.walk yields a Stream; the cast to Iterable lets it run in a for loop, and
            // try-with-resources closes the walk.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String path = "/" + get.relativize(f).toString().replace(".json", "");
                answer("GET", path, new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            }
        }
    }

    /** The first view of this class in the tree. */
    static <T extends View> T find(View root, Class<T> type) {
        // Searches depth first in child order, checking the root itself first; returns null when
        // no view in the tree is of the type.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Presses a button and lets the screen answer (ButterKnife takes one click per frame). */
    static void press(View view) {
        // Pressing a view that is not on screen fails the test at once.
        assertTrue(view.isShown());
        view.performClick();
        idle(100);
    }

    @Test
    public void aNewUserWithHobbyTagsSeesTheLoginRegisterBarAndRegisters() {
        // With tags picked and no login, the tab shows the login/register bar, and its two entries
        // start the login and register screens.
        AldatorApplication.selectedTagIds = "1|2"; // as TagActivity keeps the picked tags
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.ll_login_regist).isShown());

        press(viewWithText(main.getWindow().getDecorView(), "登录"));
        assertEquals(LoginRegistActivity.class.getName(), nextStarted().getComponent().getClassName());
        press(viewWithText(main.getWindow().getDecorView(), "注册"));
        assertEquals(RegistActivity.class.getName(), nextStarted().getComponent().getClassName());

        // After logIn, a newly built tab must no longer show the bar.
        logIn();
        MainTabActivity member = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertFalse(member.findViewById(R.id.ll_login_regist).isShown());
    }

    @Test
    public void theHomeFeedAsksForItsFirstPage() throws Exception {
        sampleData();
        Robolectric.buildActivity(HomePageActivity.class).setup().get();
        String feed = awaitRequest("GET", "/api/v3/index/feed");
        // The first feed page starts at offset 0.
        assertTrue(feed, feed.contains("start=0"));
    }

    @Test
    public void aNoticeWithoutSendersIsListedToo() {
        logIn();
        // A notice with level 0 and an empty senders list must still produce a row.
        answer("GET", "/api/v3/messages/notification/2", ok("[{\"noticeId\":10,\"action\":\"系统通知\",\"content\":\"Your post was featured\","
                + "\"link\":\"post://1\",\"createTime\":1500000000,\"level\":0,\"senders\":[]}]"));
        LinkRouter.handleLink(RuntimeEnvironment.getApplication(), "aldator://notice/comments", "通知页");
        NoticeCommentActivity notices = next(NoticeCommentActivity.class);
        awaitText(notices, "Your post was featured");
    }

    @Test
    public void theServiceTabListsItsAnnuityProducts() {
        // One annuity product with an empty link; the section title and the product tag must be
        // listed.
        answer("GET", "/api/v3/service", ok("{\"annuity_products\":{\"title\":\"保险精选\",\"desc\":\"安心保障\","
                + "\"list\":[{\"tag\":\"养老年金\",\"prod_desc\":\"60岁起领\",\"amount\":\"3.5\",\"unit\":\"%\",\"link\":\"\"}]}}"));
        ServiceTabNewActivity tab = Robolectric.buildActivity(ServiceTabNewActivity.class).setup().get();
        awaitText(tab, "保险精选");
        awaitText(tab, "养老年金");
    }

    @Test
    public void theServiceTabShowsTheAssetsOfAUserWhoLogsIn() {
        ServiceTabNewActivity tab = Robolectric.buildActivity(ServiceTabNewActivity.class).setup().get();
        // Waits for the logged-out load to be requested before swapping the reply, so only the
        // reload after the login event gets the assets reply.
        awaitRequest("GET", "/api/v3/service");
        idle(200);

        logIn();
        answer("GET", "/api/v3/service", ok("{\"assets\":{\"list\":[{\"title\":\"我的理财\",\"amount\":\"1,000.00\",\"profits\":\"1.50\"}]}}"));
        EventBus.getDefault().post(EventType.login_success); // as the login screen does
        awaitText(tab, "我的理财");
    }

    @Test
    public void aPushedLessonLinkOpensTheLessonOfItsCourse() {
        String payload = "{\"msg_id\":\"8\",\"n_title\":\"New lesson\",\"n_content\":\"Watch it\",\"rom_type\":0,"
                + "\"n_extras\":\"{\\\"link\\\":\\\"lesson://3?lessonId=9\\\"}\"}";
        Intent click = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).setData(Uri.parse(payload));
        OpenClickActivity open = Robolectric.buildActivity(OpenClickActivity.class, click).setup().get();

        Intent lesson = shadowOf(open).getNextStartedActivity();
        assertEquals(CourseLessonDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(3L, lesson.getLongExtra("courseId", 0));
        assertEquals(9L, lesson.getLongExtra("id", 0));
    }

}
