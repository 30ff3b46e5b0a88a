/*
 * Checks LinkRouter's two mappings: resolveRoute turns the site's post, user and topic web links
 * into app routes carrying the id from the last path segment, and normalizeLink rewrites older
 * schemes to current routes while returning other web links unchanged.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkRouterTest {

    @Test
    public void postUserAndTopicLinksOfTheSiteBecomeAppRoutesWithTheirId() {
        assertEquals("aldator://page/app/post?id=123",
                LinkRouter.resolveRoute("https://www.finance-app.example/post/123").toString());
        assertEquals("aldator://page/app/user?id=77",
                LinkRouter.resolveRoute("https://www.finance-app.example/user/77").toString());
        assertEquals("aldator://page/app/topic?id=5",
                LinkRouter.resolveRoute("https://www.finance-app.example/topic/5").toString());
    }

    @Test
    public void olderSchemesAreMappedOntoTheSameRoutes() {
        assertEquals("talicai://post?id=9", LinkRouter.normalizeLink("post://9"));
        // The fund tab shortcut maps onto the homepage route, its tab chosen by query parameters.
        assertEquals("aldator://main/homepage?index=2&child_tab=0", LinkRouter.normalizeLink("aldator://tab/fund"));
    }

    @Test
    public void otherWebLinksStayWebLinks() {
        // A different host with its own query must come back exactly as given.
        String page = "https://news.example.org/a?b=1";

        assertEquals(page, LinkRouter.normalizeLink(page));
    }
}
