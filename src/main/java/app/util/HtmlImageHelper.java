/*
 * Rewrites HTML bodies by replacing each img tag. A tag with both a URL and an alt= attribute is
 * replaced by the image file name, taken from its URL between the last slash and the last dot.
 * Other tags are dropped or replaced with a placeholder, and replaceImages can collect their URLs.
 * toPlainText follows the same rules and then strips every remaining tag.
 */
package app.util;

import app.util2.ClipboardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlImageHelper {

    public static Pattern urlPattern = Pattern.compile("[a-zA-z]+://[^\\s\"'<>]*(?!((?!<a\\b)[\\s\\S])*</a>)");

    public static Pattern imagePattern = Pattern.compile("<img[^>]+>");

    public static String removeImages(String bodyText, List<String> imgUrlsContainer) {
        return replaceImages(bodyText, imgUrlsContainer, false);
    }

    public static String replaceImages(String bodyText, List<String> imgUrlsContainer, boolean isInList) {
        // The matcher scans the original string, and reassigning bodyText below does not disturb
        // it. String.replace swaps every identical copy of a tag at once.
        Matcher m = imagePattern.matcher(bodyText);

        List<ImageTag> tagList = new ArrayList<>();
        if (imgUrlsContainer != null) {
            // The container is cleared first, so it holds only this call's URLs, and only those
            // from tags without alt=.
            imgUrlsContainer.clear();
        }

        String url;

        while (m.find()) {
            url = null;
            String imgHTML = m.group();

            Matcher urlMatcher = urlPattern.matcher(imgHTML);

            if (urlMatcher.find()) {
                url = urlMatcher.group();
            }

            if (url != null && imgHTML.contains("alt=")) {
                int slash = -1;

                ImageTag tag = new ImageTag();
                tag.imgTag = imgHTML;
                int startIndex = 0;
                int endIndex = 0;
                slash = url.lastIndexOf("/");

                try {
                    startIndex = (slash == -1 ? url.lastIndexOf("\\") : slash) + 1;
                    endIndex = url.lastIndexOf(".");
                    tag.altText = url.substring(startIndex, endIndex).trim() + " ";
                } catch (Exception e) {
                    tag.altText = "";
                    e.printStackTrace();
                }

                tagList.add(tag);
            } else {
                if (url != null && imgUrlsContainer != null) {
                    imgUrlsContainer.add(url);
                }
                if (isInList) {
                    bodyText = bodyText.replace(imgHTML, "[图片]");
                } else {
                    bodyText = bodyText.replace(imgHTML, "");
                }
            }
        }

        // Tags that have alt= are replaced only after the scan finishes.
        for (ImageTag tag : tagList) {
            String altText = tag.altText;

            if (altText != null) {
                bodyText = bodyText.replace(tag.imgTag, altText);
            }
        }
        return bodyText;
    }

    public static String toPlainText(String bodyText) {
        Matcher m = imagePattern.matcher(bodyText);

        List<ImageTag> tagList = new ArrayList<>();

        String url;

        while (m.find()) {
            url = null;
            String imgHTML = m.group();

            Matcher urlMatcher = urlPattern.matcher(imgHTML);

            if (urlMatcher.find()) {
                url = urlMatcher.group();
            }

            if (url != null && imgHTML.contains("alt=")) {
                int slash = -1;

                ImageTag tag = new ImageTag();
                tag.imgTag = imgHTML;
                int startIndex = 0;
                int endIndex = 0;
                slash = url.lastIndexOf("/");

                try {
                    startIndex = (slash == -1 ? url.lastIndexOf("\\") : slash) + 1;
                    endIndex = url.lastIndexOf(".");
                    String altText = url.substring(startIndex, endIndex).trim();
                    // Unlike replaceImages, no trailing space is added, and the name passes
                    // through ClipboardHelper.stripHtml.
                    tag.altText = ClipboardHelper.stripHtml(altText);
                } catch (Exception e) {
                    tag.altText = "";
                    e.printStackTrace();
                }

                tagList.add(tag);
            } else {
                bodyText = bodyText.replace(imgHTML, "[查看图片]");
            }
        }

        for (ImageTag tag : tagList) {
            String altText = tag.altText;

            if (altText != null) {
                bodyText = bodyText.replace(tag.imgTag, altText);
            }
        }

        // Finally, every remaining tag is removed, not just img tags.
        bodyText = bodyText.replaceAll("<[^>]*>", "");

        return bodyText;
    }

    public static class ImageTag {
        public String imgTag;
        public String altText;
    }
}
