package app.util2;

import android.content.Context;

import app.image.CountHandler;

import java.util.HashMap;
import java.util.Map;

public class LinkDispatcher extends CountHandler {
    public String sourceTag;

    public LinkDispatcher(Context context) {
        this(context, null);
    }
    
    public LinkDispatcher(Context context, String sourceTag) {
        this.sourceTag = sourceTag;
        counts = new HashMap<String, Integer>();
        // Each counter step gives a scheme-style key and its matching web-path prefix the same
        // number: post 1, group 2, comment 3, user 4, http 5, then https and the plan action 6.
        // Audio course 7 and fund detail 8 are set directly.
        int i = 1;
        counts.put("http://www.forum.example/post/", i);
        counts.put("post://", i);
        i++;
        counts.put("http://www.forum.example/group/", i);
        counts.put("group://", i);
        i++;
        counts.put("http://www.forum.example/comment/", i);
        counts.put("comment://", i);
        i++;
        counts.put("http://www.forum.example/user/", i);
        counts.put("http://www.forum.example/audio/course/", 7);
        counts.put("user://", i);
        i++;
        counts.put("http://", i);
        i++;
        counts.put("https://", i);
        counts.put("action://setting/plan", i);
        counts.put("fund://detail/", 8);

        // "://" occurs in any URL that has a scheme, so it overlaps the other keys. Which
        // overlapping key is chosen depends on the HashMap's iteration order in
        // ClickableLinkMovement.
        counts.put("://", 1118);
        this.context = context;
    }

    public Context context;

    @Override
    public void onLinkClicked(Integer number, String url) {
        String finalUrl = url;
        if (finalUrl.startsWith("www.")) {
            finalUrl = String.format("http://%s", finalUrl);
        }
        LinkRouter.handleLink(context, finalUrl, sourceTag);
    }
}
