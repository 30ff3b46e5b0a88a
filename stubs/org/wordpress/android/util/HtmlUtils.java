// Stand-in for the WordPress utils library's HTML helper (org.wordpress:utils, not taken into this build): strips tags from HTML text.
package org.wordpress.android.util;

public class HtmlUtils {

    /** The text with every tag removed and the basic entities decoded; "" for null. */
    public static String fastStripHtml(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }
}
