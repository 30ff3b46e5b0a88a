/*
 * Maps link prefixes to numeric link kinds and routes clicked links to LinkRouter, keeping a
 * Context and the page's source URL for that call. The constructor fills the inherited counts map,
 * which HtmlDealLinkMovementMethod scans with a substring check on each clicked URL. onLinkClicked
 * then receives the matched number and the URL, but passes only the normalized link and source URL
 * onward.
 */
package com.aldator.utils;

import android.content.Context;

import app.image.CountHandler;
import app.util2.LinkRouter;

import java.util.HashMap;

public class HtmlDeal extends CountHandler {
    private final int postType = 1;
    private final int groupType = 2;
    private final int commentType = 3;
    private final int userType = 4;
    private final int httpType = 5;
    private final int httpsType = 6;
    private final int audioCourseType = 7;
    private final int fundType = 8;
    private final int defaultType = 1118;
    private String sourceUrl;
    private Context context;

    public HtmlDeal(Context context, String str) {
        this.sourceUrl = str;
        this.counts = new HashMap<>();
        this.counts.put("http://www.aldator.com/post/", Integer.valueOf(1));
        this.counts.put("post://", Integer.valueOf(1));
        this.counts.put("http://www.aldator.com/group/", Integer.valueOf(2));
        this.counts.put("group://", Integer.valueOf(2));
        this.counts.put("http://www.aldator.com/comment/", Integer.valueOf(3));
        this.counts.put("comment://", Integer.valueOf(3));
        this.counts.put("http://www.aldator.com/user/", Integer.valueOf(4));
        this.counts.put("http://www.aldator.com/audio/course/", Integer.valueOf(7));
        this.counts.put("user://", Integer.valueOf(4));
        this.counts.put("http://", Integer.valueOf(5));
        this.counts.put("https://", Integer.valueOf(6));
        this.counts.put("action://setting/plan", Integer.valueOf(6));
        this.counts.put("fund://detail/", Integer.valueOf(8));
        this.counts.put("://", Integer.valueOf(1118));
        this.context = context;
    }

    public HtmlDeal(Context context) {
        // sourceUrl stays null and is handed to LinkRouter as is.
        this(context, null);
    }

    /**
     * The matched kind number is not used here; the choice of destination is left to LinkRouter.
     */
    @Override
    public void onLinkClicked(Integer num, String url) {
        String link;
        if (url.startsWith("www.")) {
            link = String.format("http://%s", new Object[]{url});
        } else {
            link = url;
        }
        LinkRouter.handleLink(this.context, link, this.sourceUrl);
    }
}
