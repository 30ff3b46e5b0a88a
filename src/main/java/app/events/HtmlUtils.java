package app.events;

import android.text.Html;
import android.text.Spanned;

/**
 * The HTML that the reply and post editors send for their text: the spans' markup, lines joined by
 * line breaks, without the paragraph tags that android.text.Html puts round each paragraph.
 */
public class HtmlUtils {

    /** "a\nb" gives "a&lt;br/&gt;b"; a blank line between paragraphs gives two line breaks. */
    public static String toHtml(Spanned text) {
        String html = Html.toHtml(text)
                .replaceAll("<p dir=\"\\w+\">", "")
                .replaceAll("<br>\n", "<br/>")
                .replaceAll("</p>\n", "<br/><br/>");
        return html.endsWith("<br/><br/>") ? html.substring(0, html.length() - 10) : html;
    }
}
