/*
 * Checks that RealmDbHelper keeps one history row per keyword, so a repeated search updates the
 * existing row's time instead of adding a second.
 */
package app.cache;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.aldator.talicaiclient.model.bean.SearchBean;

import java.util.List;

import io.realm.Sort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmSearchHistoryTest {

    /**
     * Builds the bean as a search records it: keyword, owning user and the time that orders the
     * history.
     */
    private static SearchBean search(String keyword, String userId, long time) {
        SearchBean bean = new SearchBean(keyword);
        bean.setUserId(userId);
        bean.setUpdateTime(time);
        return bean;
    }

    @Test
    public void repeatingASearchMovesItToTheTopOfTheHistoryInsteadOfAddingIt() {
        RealmDbHelper helper = new RealmDbHelper();
        helper.insertOrUpdate(search("fund", "history-user", 1000L));
        helper.insertOrUpdate(search("bond", "history-user", 2000L));
        // Same keyword and user as the first insert but a later time, so the fund row moves to
        // 3000.
        helper.insertOrUpdate(search("fund", "history-user", 3000L));

        // As the search screen reads it: newest first, detached from Realm.
        List<SearchBean> history = helper.copyFromRealm(
                helper.queyDataByFieldName2(SearchBean.class, "userId", "history-user").sort("updateTime", Sort.DESCENDING));

        // Two rows, not three; sorted newest first, fund at 3000 comes before bond at 2000.
        assertEquals(2, history.size());
        assertEquals("fund", history.get(0).getName());
        assertEquals("bond", history.get(1).getName());
    }
}
