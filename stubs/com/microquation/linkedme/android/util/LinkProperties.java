// Stand-in for the LinkedME SDK's link data (not served here; members keep the names the code calls): no session opens, so none carries data.
package com.microquation.linkedme.android.util;

import java.util.HashMap;
import java.util.Map;

public class LinkProperties {

    /** The link's control parameters. */
    public Map<String, String> a() {
        return new HashMap<>();
    }

    /** The channel. */
    public String b() {
        return null;
    }

    public String c() {
        return null;
    }

    public boolean d() {
        return false;
    }
}
