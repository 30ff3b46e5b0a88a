package app.core.db.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.UserInfoExt;

import app.dao.session.ChatThreadExt;
import app.dao.session.Draft;
import app.dao.session.Notice;
import app.dao.session.Recommend;
import app.model.GroupEntry;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCacheDraftTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AldatorApplication.appContext = context;
        AldatorApplication.sharedPreference = new AppSharedPreferences(context);
        AldatorApplication.setSharedPreferencesLong("userId", 7L);
    }

    @Test
    public void aDraftIsKeptPerGroupAndTopicUntilTheGroupsDraftsAreDeleted() {
        DataCache cache = DataCache.getInstance(context);
        // The editor builds drafts as (group, topic, topic name, title, content).
        cache.saveDraft(new Draft(57L, 9L, "Funds", "A title", "<p>Some text</p>"));

        Draft draft = cache.getDraft(57, 9);
        assertEquals("A title", draft.getTitle());
        assertEquals("<p>Some text</p>", draft.getContent());
        assertNull(cache.getDraft(57, 10));

        cache.deleteDrafts(57);
        assertNull(cache.getDraft(57, 9));
    }

    @Test
    public void fetchedNoticesAreReadBackForTheirReceiver() {
        DataCache cache = DataCache.getInstance(context);
        // (id, time, level, action, title, content, link, read, sender, receiver)
        cache.saveNotices(Collections.singletonList(new Notice(9L, 1500000000L, 1, "评论了你的帖子", "Reader", "Nice post", "post://1", false, null, 7L)), null);

        List<Notice> notices = cache.getNoticePage(0, 20);
        assertEquals(1, notices.size());
        assertEquals("Nice post", notices.get(0).getContent());
    }

    @Test
    public void savedBannersAreReadBackAndReplacedByTheNextSave() {
        DataCache cache = DataCache.getInstance(context);
        Recommend first = new Recommend();
        first.setTitle("Old banner");
        cache.saveRecommendList(Collections.singletonList(first));
        Recommend second = new Recommend();
        second.setTitle("New banner");
        cache.saveRecommendList(Collections.singletonList(second));

        List<Recommend> banners = cache.getRecommendListType1();
        assertEquals(1, banners.size());
        assertEquals("New banner", banners.get(0).getTitle());
    }

    @Test
    public void loadedChatThreadsAreSavedWhenNoneAreStoredYet() {
        DataCache cache = DataCache.getInstance(context);
        // A loaded page (not a refresh) while the cache holds no threads of this user.
        ChatThreadExt thread = new ChatThreadExt(300L, 7L, 8L, "Hello", 1500000000L, 1, 7L);
        thread.setReceiver(new UserInfoExt(8L));
        cache.saveChatThreads(Collections.singletonList(thread), false);

        List<ChatThreadExt> threads = cache.getChatThreads(7L);
        assertEquals(1, threads.size());
        assertEquals("Hello", threads.get(0).getLastMessageBody());
    }

    @Test
    public void aJoinedGroupStaysJoinedWhenTheCategorizedGroupListIsSaved() {
        DataCache cache = DataCache.getInstance(context);
        GroupInfoExt joined = new GroupInfoExt();
        joined.setGroupId(5L);
        cache.markGroupJoined(7L, joined);
        GroupInfoExt listed = new GroupInfoExt();
        listed.setGroupId(6L);
        GroupEntry entry = new GroupEntry();
        entry.setIdName("1:Funds");
        entry.setGroups(Collections.singletonList(listed));
        cache.saveGroupList(Collections.singletonList(entry), null);

        assertTrue(cache.isGroupJoined(5L));
    }
}
