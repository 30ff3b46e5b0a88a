package com.aldator.utils;

import android.content.Context;

import com.aldator.impl.DealEventInterface;

import java.util.HashMap;

public class HtmlDeal extends DealEventInterface {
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
        this.map = new HashMap<>();
        this.map.put("http://www.aldator.com/post/", Integer.valueOf(1));
        this.map.put("post://", Integer.valueOf(1));
        this.map.put("http://www.aldator.com/group/", Integer.valueOf(2));
        this.map.put("group://", Integer.valueOf(2));
        this.map.put("http://www.aldator.com/comment/", Integer.valueOf(3));
        this.map.put("comment://", Integer.valueOf(3));
        this.map.put("http://www.aldator.com/user/", Integer.valueOf(4));
        this.map.put("http://www.aldator.com/audio/course/", Integer.valueOf(7));
        this.map.put("user://", Integer.valueOf(4));
        this.map.put("http://", Integer.valueOf(5));
        this.map.put("https://", Integer.valueOf(6));
        this.map.put("action://setting/plan", Integer.valueOf(6));
        this.map.put("fund://detail/", Integer.valueOf(8));
        this.map.put("://", Integer.valueOf(1118));
        this.context = context;
    }

    public HtmlDeal(Context context) {
        // sourceUrl stays null and is handed to UrlRouter as is.
        this(context, null);
    }

    @Override
    public void deal(Integer num, String str) {
        String str2;
        if (str.startsWith("www.")) {
            str2 = String.format("http:%s", new Object[]{str});
        } else {
            str2 = str;
        }
        UrlRouter.route(this.context, str2, this.sourceUrl);
    }
}
