/*
 * Static text, HTML, date and device helpers that share regex patterns compiled once when the
 * class loads and a per-thread date formatter. Clipboard copying runs text through
 * stripScriptsAndTags first. The two linkify methods insert spaces via separateCjk, turn newlines
 * into <br/> and wrap URLs found by linkPattern in anchors. The relative-time formatters fall
 * through from elapsed-time buckets to isSameYear and formatDate. buildInfoString assembles a
 * pipe-separated client descriptor from the version, ref id, MAC and push-id helpers further down.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lanbelio.android.DeviceInfo;
import com.lanbelio.trace.Track;
import com.aldator.app.AldatorApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 用于剪贴板、html处理的工具类
 */
public class ClipboardHelper {
    /**
     * Matches http or https, one or more host labels each followed by a dot, a last label, then an
     * optional path of word characters and - . ? & % =. Callers run it over a whole img tag, so
     * the first such URL anywhere in the tag is taken, whichever attribute holds it.
     */
    public static Pattern urlPattern;
    /**
     * An opening img tag up to its first '>'.
     */
    public static Pattern imgPattern;
    /**
     * Group 1 is a scheme, "://" and a run of characters other than whitespace, quotes or angle
     * brackets. The negative lookahead rejects a URL followed by a closing </a> with no "<a"
     * opening before it, so URLs already inside an anchor are left alone.
     */
    public static Pattern linkPattern;
    /**
     * Used only with matches(), so the entire input must be the address.
     */
    public static final Pattern emailPattern;
    private static final ThreadLocal<SimpleDateFormat> defaultFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat();
        }
    };
    /**
     * Matches any tag, or the &nbsp; entity with or without its p.
     */
    public static String htmlTagRegex = "<[^>]+>|&nbsp*;";
    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own yyyy-MM-dd instance.
     * isSameDay and isToday compare its output as strings in the default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    private static final SimpleDateFormat hhmmFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat df = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");


    /**
     * Only a run placed directly before a CJK ideograph in U+4E00–U+9FA5 matches. In "abc中" group
     * 1 is "abc", while in "中abc" nothing matches.
     */
    public static Pattern cjkSpacingPattern = Pattern.compile("([A-Za-z0-9/\\.://]+)[\\u4E00-\\u9FA5]"); // 汉字和其他字符间加空格

    static {
        urlPattern = Pattern
                .compile("http[s]?://([\\w-]+\\.)+[\\w-]+([/\\w\\-.?&%=]*)?");
        imgPattern = Pattern.compile("<img[^>]+>");
        linkPattern = Pattern.compile("([a-zA-z]+://[^\\s\"'<>]*(?!((?!<a\\b)[\\s\\S])*</a>))");
        emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    }

    public static  String getRefId() {
        return Track.getRefId();
    }

    /**
     * Above 1000 it keeps only the first three digits, with no unit: 12345 gives "123" and 1001
     * gives "100". Values up to 1000, and negative values, come back unchanged.
     */
    public static String formatCount(int count) {
        String ret = "" + count;
        if (count > 1000) {
            ret = String.valueOf(count).substring(0,3);
        }
        return ret;
    }

    /**
     * Script and style blocks and all tags are removed before the text goes on the primary clip
     * under the label "content". Null content becomes an empty clip, because stripScriptsAndTags
     * returns "".
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("content",
                stripScriptsAndTags(content));
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Returns null for null input or when no qualifying tag is found. Img tags that contain "alt="
     * are skipped.
     */
    public static String extractFirstImageUrl(String htmlOrText) {
        if (null == htmlOrText) {
            return null;
        }

        Matcher imgMatcher = imgPattern.matcher(htmlOrText);
        while (imgMatcher.find()) {
            String imgTag = imgMatcher.group();
            if (imgTag.contains("alt=")) {
                continue;
            }
            Matcher urlMatcher = urlPattern.matcher(imgTag);
            if (urlMatcher.find()) {
                return urlMatcher.group();
            }
            // Only the first img tag without alt is examined. If it has no URL, the search stops
            // and later images are not tried.
            break;
        }
        return null;
    }

    /**
     * Unlike extractFirstImageUrl, tags with alt are included, and each tag contributes at most
     * its first URL. The result is never null: empty or null input gives an empty list.
     */
    public static List<String> extractImageUrls(String htmlOrText) {
        List<String> result = new ArrayList<String>();
        if (TextUtils.isEmpty(htmlOrText))
            return result;

        Matcher imgMatcher = imgPattern.matcher(htmlOrText);
        while (imgMatcher.find()) {
            String imgTag = imgMatcher.group();
            Matcher urlMatcher = urlPattern.matcher(imgTag);
            if (urlMatcher.find()) {
                result.add(urlMatcher.group());
            }

        }
        return result;

    }

    /**
     * Turns a self-closing img tag with a non-empty double-quoted alt into "[alt]", e.g. <img
     * src="s.png" alt="smile" /> becomes [smile]. At least one character must sit between the alt
     * value's closing quote and "/>". String.replace swaps every identical copy of a tag at once,
     * so later duplicate matches find nothing left to replace.
     */
    public static String replaceImgAltWithText(String html) {
        String patternString = "<img[^>]+alt=\"([^\"]+)\"[^>]+/>";
        Pattern pattern = Pattern.compile(patternString);
        Matcher m = pattern.matcher(html);
        String result = html;
        while (m.find()) {
            result = result.replace(m.group(), "[" + m.group(1) + "]");
        }
        return result;
    }

    /**
     * Returns the first http(s) URL by urlPattern, or null when none is found.
     */
    public static String extractFirstUrl(String text) {
        Matcher urlMatcher = urlPattern.matcher(text);
        if (urlMatcher.find()) {
            return urlMatcher.group();
        }
        return null;
    }

    /**
     * Only "\n" is converted. A "\r" before it stays in the output.
     */
    static public String newlinesToBr(String input) {
        return input.replaceAll("\n", "<br/>");
    }

    /**
     * 去除换行等
     *
     * @param content
     * @return
     */
    public static String htmlToPlainText(String content) {
        // Null input yields "". Entities are decoded first, and only afterwards are <p> and <div
        // ...> openings turned into a newline plus six spaces, so that indentation comes after the
        // whitespace removal and stays in the result. Any exception is swallowed and "" is
        // returned.
        String translate = "";
        if (content != null) {
            try {
                translate = content.replaceAll("\r", "").replaceAll("&gt;", ">")
                        .replaceAll("&ldquo;", "“").replaceAll("&rdquo;", "”")
                        .replaceAll("&#39;", "'").replaceAll("&nbsp;", "")
                        .replaceAll("<br\\s*/>", "\n")
                        .replaceAll("&quot;", "\"")
                        .replaceAll("&lt;", "<")
                        .replaceAll("&lsquo;", "《")
                        .replaceAll("&rsquo;", "》")
                        .replaceAll("&middot;", "·").replace("&mdash;", "—")
                        .replace("&hellip;", "…").replace("&amp;", "&")
                        .replaceAll("\\s*", "").trim()
                        .replaceAll("<p>", "\n      ").replaceAll("</p>", "")
                        .replaceAll("<div.*?>", "\n      ")
                        .replaceAll("</div>", "");
            } catch (Exception e) {

            }
        }
        return translate;
    }

    /**
     * 将一些标点替换回显示用的
     */
    static public String normalizePunctuation(String str) {
        // Full-width 【】！（） become their ASCII forms, 『 and 』 are deleted, and the result is
        // trimmed.
        str = str.replaceAll("【", "[")
                .replaceAll("】", "]")
                .replaceAll("！", "!")
                .replace("（", "(")
                .replace("）", ")");
        Pattern pattern = Pattern.compile("[『』]");
        Matcher m = pattern.matcher(str);
        str = m.replaceAll("");
        str = str.trim();
        return str;
    }

    /**
     * Full-width characters U+FF01–U+FF5E (65281–65374) move down by 65248 onto ASCII 33–126, e.g.
     * 'Ａ' 65313 becomes 'A' 65. The ideographic space 12288 becomes 32. Everything else is
     * untouched.
     */
    public static String toHalfWidth(String str) {
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            if (ch[i] == 12288) {//全角空格比较特殊,看作等于半角空格
                ch[i] = 32;
            } else if (ch[i] > 65280 && ch[i] < 65375) {//其他全角字符
                ch[i] -= 65248;
            }
        }
        return new String(ch);
    }

    /**
     * 汉字与英文间加空格
     */
    @NonNull
    public static String separateCjk(String str) {
        // 汉字英文加空格
        StringBuilder sb = new StringBuilder(str);
        // Match positions refer to the original str, but each earlier match has already inserted
        // two spaces into sb, so every position is shifted by 2 per previous match.
        int offset = 0;
        Matcher matcher = cjkSpacingPattern.matcher(str);
        while (matcher.find()) {
            sb.insert(matcher.start(1) + offset, " ");
            // The +1 accounts for the space just inserted before the run. Trace for "ab中cd中": the
            // first match gives " ab 中cd中", and the second, at 3+2 and 5+1+2, gives " ab 中 cd 中".
            sb.insert(matcher.end(1) + 1 + offset, " ");
            offset = offset + 2;
        }
        return sb.toString();
    }

    /**
     * Wraps a non-empty source as <p><img src="..."/></p>. Null or empty img appends nothing.
     */
    static public void appendImage(StringBuffer strBuf, String img) {
        if (!TextUtils.isEmpty(img)) {
            strBuf.append("<p>");
            strBuf.append("<img src=\"");
            strBuf.append(img);
            strBuf.append("\"/></p>");
        }
    }//appendImage

    /**
     * Returns null when the arrays differ in length. A key that repeats keeps the value paired
     * with its last occurrence.
     */
    static public Map zipToMap(String[] keys, String[] values) {
        if (keys.length != values.length)
            return null;
        Map map = new HashMap();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }

        return map;
    }

    static public boolean isStrictEmail(String sEmail) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(sEmail);
        return m.matches();
    }

    /**
     * Decodes HTML 3 entities before spacing and linkifying. That decoding is the only difference
     * from linkifyText.
     */
    public static String linkifyHtml(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        text = separateCjk(StringEscapeUtils.unescapeHtml3(text));
        // 去掉最后收尾的\n换行
        int index = text.lastIndexOf("\n");
        // Only a newline that is the very last character is turned into a space. Other newlines
        // become <br/> below.
        if (index != -1 && index == text.length() - 1) {
            StringBuilder sb = new StringBuilder(text);
            sb.replace(index, index + 1, " ");
            text = sb.toString();
        }
        text = text.replaceAll("\n", "<br/>");
        Matcher matcher = linkPattern.matcher(text);
        StringBuffer sb = new StringBuffer(text);
        String htmlLink = new StringBuffer().append("<a href=\"")
                .append("${url}").append("\">").append("${url}")
                .append("</a>").toString();
        // Each replacement lengthens sb by the anchor markup, so later match positions must be
        // shifted. A 20-char URL becomes 9+20+2+20+4 = 55 chars, which adds 35 to offset.
        int offset = 0;
        String str = null;
        while (matcher.find()) {
            // String.replace is literal, so both ${url} placeholders take the matched URL, even if
            // it contains $ or backslashes.
            str = htmlLink.replace("${url}", matcher.group(1));
            int difference = 0;
            int start = matcher.start(1) + offset;
            int end = matcher.end(1) + offset;
            sb.replace(start, end, str);
            difference = str.length() + start - end;
            offset += difference;

        }
        return sb.toString();
    }

    /**
     * Same steps as linkifyHtml, but entities in the input are left encoded.
     */
    public static String linkifyText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        text = separateCjk(text);
        // 去掉最后收尾的\n换行
        int index = text.lastIndexOf("\n");
        if (index != -1 && index == text.length() - 1) {
            StringBuilder sb = new StringBuilder(text);
            sb.replace(index, index + 1, " ");
            text = sb.toString();
        }
        text = text.replaceAll("\n", "<br/>");
        Matcher matcher = linkPattern.matcher(text);
        StringBuffer sb = new StringBuffer(text);
        String htmlLink = new StringBuffer().append("<a href=\"")
                .append("${url}").append("\">").append("${url}")
                .append("</a>").toString();
        int offset = 0;
        String str = null;
        while (matcher.find()) {
            str = htmlLink.replace("${url}", matcher.group(1));
            int difference = 0;
            int start = matcher.start(1) + offset;
            int end = matcher.end(1) + offset;
            sb.replace(start, end, str);
            difference = str.length() + start - end;
            offset += difference;

        }
        return sb.toString();
    }

    /**
     * Only space, tab, CR and LF count as blank. Other whitespace, such as the ideographic space,
     * makes the string non-blank.
     */
    public static boolean isBlank(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }

        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != ' ' && str.charAt(i) != '\t'
                    && str.charAt(i) != '\r' && str.charAt(i) != '\n') {
                return false;
            }
        }

        return true;
    }

    public static boolean isEmail(String s) {
        if (s == null || s.trim().length() == 0) {
            return false;
        }

        return emailPattern.matcher(s).matches();
    }

    /**
     * True only for exactly 11 ASCII digits starting with "1", e.g. "13800138000". Empty or null
     * input makes the first line throw, and the catch turns that into false.
     */
    public static boolean isPhoneNumber(String number) {
        try {
            String tag = number.substring(0, 1);
            if (!tag.equals("1")) {
                return false;
            }
            if (number == null || number.length() != 11) {
                return false;
            }
            Pattern p = Pattern.compile("^[0123456789]+$");
            Matcher m = p.matcher(number);
            if (m.matches()) {
                return true;
            }
            return false;

        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isTimeGapExceeded(long first, long other) {
        // The limit is 300000 ms, or five minutes, in either direction. A gap of exactly 300000
        // returns false.
        return Math.abs(first - other) > 5 * 60 * 1000l;
    }

    /**
     * Accepts ASCII letters, digits, underscore and CJK ideographs U+4E00–U+9FA5. An empty string
     * fails the '+'. Null throws inside the try and returns false.
     */
    public static boolean isValidName(String username) {
        try {
            String pattern = "^[a-zA-Z0-9_\u4e00-\u9fa5]+$";
            return Pattern.compile(pattern).matcher(username).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * False for null and for strings that are empty after trimming.
     */
    public static boolean hasText(String str) {
        return str != null && !"".equalsIgnoreCase(str.trim());
    }

    /**
     * Both arguments are epoch milliseconds, compared as yyyy-MM-dd strings in the default time
     * zone.
     */
    static public boolean isSameDay(long date1, long date2) {
        return dateFormat.get().format(date1)
                .equals(dateFormat.get().format(date2));
    }

    public static boolean isToday(Date date) {
        Calendar calendar = Calendar.getInstance();
        return dateFormat.get().format(calendar.getTime())
                .equals(dateFormat.get().format(date));
    }

    /**
     * Compares only the calendar year, so 31 December and the following 1 January differ.
     */
    public static boolean isSameYear(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        return today.get(Calendar.YEAR) == target.get(Calendar.YEAR);
    }

    /**
     * Only the exact lowercase <p> and </p> are removed. A tag like <p class="x"> stays.
     */
    public static String removeParagraphTags(String str) {
        String ret = str.replaceAll("<p>", "");
        ret = ret.replaceAll("</p>", "");
        return ret;

    }

    /**
     * Null becomes "". &gt and &lt are decoded with or without the semicolon. &amp; is decoded
     * last, so "&amp;lt;" ends as "&lt;", not "<".
     */
    public static String stripHtml(String str) {
        if (str != null) {
            // Tags are stripped before &lt; and &gt; are decoded, so decoded angle brackets are
            // not removed as tags.
            str = str.replaceAll(htmlTagRegex, "")
                    .replaceAll("&gt;|&gt", ">").replaceAll("&lt;|&lt", "<").replaceAll("&amp;", "&");
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Whole script blocks, then whole style blocks, then any remaining tag are removed, all
     * case-insensitively. The lazy quantifier ends each block at its first closing tag. Entities
     * stay encoded. If an exception occurs, the text processed so far is returned.
     */
    public static String stripScriptsAndTags(String richHtml) {

        if (richHtml == null) {
            return "";
        }
        try {
            Pattern p_script = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE);
            Matcher m_script = p_script.matcher(richHtml);
            richHtml = m_script.replaceAll("");

            p_script = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(richHtml);
            richHtml = m_script.replaceAll("");

            p_script = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(richHtml);
            richHtml = m_script.replaceAll("");
        } catch (Exception e) {

        }
        return richHtml;
    }

    /**
     * Trims, wraps in <p>…</p> and splits lines into paragraphs, e.g. "a\nb" becomes
     * "<p>a<br/></p><p>b</p>".
     */
    public static String toParagraphs(String desc) {
        desc = new StringBuffer().append("<p>").append(desc.trim()).append("</p>").toString();
        return desc.replaceAll("\n", "<br/></p><p>");
    }

    /**
     * Returns "" for a null or empty source.
     */
    public static String toImageHtml(String imgstr) {
        StringBuffer strBuf = new StringBuffer();
        appendImage(strBuf, imgstr);
        return strBuf.toString();
    }

    /**
     * Empty or null entries are skipped, and an empty list gives "".
     */
    public static String toImagesHtml(List<String> imgstrs) {
        StringBuffer strBuf = new StringBuffer();
        for (String img : imgstrs) {
            appendImage(strBuf, img);
        }
        return strBuf.toString();
    }


    /**
     * A new formatter per call avoids shared state. It uses the default locale and time zone, and
     * an invalid pattern throws IllegalArgumentException.
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Same as formatDate with the arguments swapped. Formatting the epoch milliseconds gives the
     * same text as formatting the Date.
     */
    public static String formatDateWith(String pattern, Date date) {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date.getTime());

    }

    /**
     * Delegates unchanged, so the short and long variants give identical strings.
     */
    public static String formatTimeAgoShort(long time) {
        return formatTimeAgo(time);
    }


    /**
     * Full minute precision in the default time zone.
     */
    public static String formatDateTimeMinute(long time) {
        return formatDate(new Date(time), "yyyy-MM-dd HH:mm");
    }
    public static String formatDateOnly(long time) {
        return formatDate(new Date(time), "yyyy-MM-dd");
    }



    /**
     * Identical to formatTimeAgoShort.
     */
    public static String formatTimeAgoLong(long time) {
        return formatTimeAgo(time);
    }

    /**
     * @param time  standard timestamp(millisecond) or second timestamp
     * @return timeAgo formatted string
     */
    public static String formatTimeAgo(long time){
        // Returns null for zero or negative input. A 10-digit value is treated as seconds, so
        // 1600000000 is multiplied by 1000.
        if(time<=0){
            return null;
        }
        String timeStr = String.valueOf(time);
        if(timeStr.length()==10){
            time = time*1000;
        }
        Date date = new Date(time);
        Calendar now = Calendar.getInstance();
        long diff = now.getTimeInMillis() - date.getTime();
        // A diff of 60 s or less, including any future time, gives "刚刚". After that, 90 s gives
        // "1分钟前", 5 h gives "5小时前" and 3 days gives "3天前". From 7 days on, a date is shown: MM-dd
        // in the current year, otherwise yyyy-MM-dd.
        if (diff <= 1 * 60 * 1000) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000) {
            diff = diff / (60 * 1000);
            // Guards the minute count so it never shows less than 1.
            diff = Math.max(diff, 1);

            return diff + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000) {
            return (int) (diff / (60 * 60 * 1000)) + "小时前";
        } else if (diff < 7 * 24 * 60 * 60 * 1000) {
            return (int) (diff / (24 * 60 * 60 * 1000)) + "天前";
        } else if (isSameYear(date)) {
            return formatDateWith("MM-dd", date);
        } else {
            return formatDateWith("yyyy-MM-dd", date);
        }
    }

    /**
     * Time of day for today, month-day within this year, otherwise the full date.
     */
    public static String formatChatTime(long time) {
        Date date = new Date(time);
        if (ClipboardHelper.isToday(date)) {
            return formatDate(date, "HH:mm");
        } else if (isSameYear(date)) {
            return formatDate(date, "MM-dd");
        } else {
            return formatDate(date, "yyyy-MM-dd");
        }
    }

    public static String formatTodayTime(long time) {
        Date date = new Date(time);
        if (ClipboardHelper.isToday(date)) {
            // The Chinese characters are not pattern letters, so SimpleDateFormat prints them
            // literally.
            return formatDate(date, "今天 HH:mm");
        } else {
            return formatDate(date, "yyyy-MM-dd");
        }
    }
    /**
     * The 年, 月 and 日 characters are printed as literal text. The year is included only for other
     * years.
     */
    public static String formatMonthDay(long time) {
        Date date = new Date(time);
        if (ClipboardHelper.isSameYear(date)) {
            return formatDate(date, "MM月dd日");
        } else {
            return formatDate(date, "yyyy年MM月dd日");
        }
    }


    /**
     * The end is one hour later, shown after '~', e.g. a 09:30 start gives "<date> 09:30~10:30".
     * Date.setHours normalizes, so 23:30 gives an end of 00:30.
     */
    public static String formatHourRange(long time) {
        Date date = new Date(time);
        String pattern = "yyyy-MM-dd HH:mm";
        String startTime = formatDate(date, pattern);
        date.setHours(date.getHours() + 1);
        String endTime = formatDate(date, "~HH:mm");
        return startTime + endTime;
    }


    /**
     * Reads the fixed asset course/lesson.html with a single read into a buffer sized by
     * available(), then decodes it as UTF-8. Any failure is printed and returns "".
     */
    public static String loadLessonHtml(Context context) {
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open("course/lesson.html");
            byte[] bytes = new byte[is.available()];
            is.read(bytes);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same loading as loadLessonHtml for any asset path given by the caller.
     */
    public static String loadAssetText(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(fileName);
            byte[] bytes = new byte[is.available()];
            is.read(bytes);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Returns "" instead of null, so it can be appended to strings safely.
     */
    public static String getPushRegistrationId(Context context) {
        String id = JPushInterface.getRegistrationID(context);
        if(id==null){
            id = "";
        }
        return id;
    }

    public static String getOsName() {
        return "Android";
    }

    /**
     * Reads versionName through the application context. A missing or empty name gives "", and an
     * exception is logged and also gives "".
     */
    public static String getAppVersion() {
        String version = "";
        try {
            PackageManager packageManager = AldatorApplication.appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AldatorApplication.appContext.getPackageName(), 0);
            version = packageInfo.versionName;
            if (version == null || version.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
        }
        return version;
    }

    // 以竖线分隔的设备与客户端信息
    public static String buildInfoString(Context context, String deviceId) {
        // Eleven positional fields joined by '|': device id, OS name, app version, fixed API
        // version "v1", ref id, manufacturer-model, OS release, network type, MAC, ref id again,
        // and push registration id. A null deviceId is appended as the text "null".
        StringBuffer sb = new StringBuffer();
        sb.append(deviceId).append("|")
                .append(getOsName()).append("|")//platform
                .append(getAppVersion()).append("|")//app-version
                .append("v1").append("|")//api-version
                .append(getRefId()).append("|")//refId
                .append(Build.MANUFACTURER).append("-").append(Build.MODEL).append("|")//model
                .append(Build.VERSION.RELEASE).append("|")//os
                .append(AppUtils.getNetworkTypeName(AldatorApplication.appContext)).append("|")//net_type
                .append(getMacAddress(AldatorApplication.appContext)).append("|")//mac
                .append(getRefId()).append("|")//refId
                .append(getPushRegistrationId(context));
        return sb.toString();
    }


    /**
     * Runs a shell cat of wlan0's address file and returns its first line, trimmed. If the process
     * prints nothing, the result is "". An IOException falls back to the Android id. The process
     * is destroyed in finally either way.
     */
    public static String getMacAddress(Context context) {
        String macAddress;
        Process pp = null;
        LineNumberReader input = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            String line = "";
            macAddress = "";
            while (true) {
                if (line == null) {
                    break;
                }
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            macAddress = DeviceInfo.getAndroidId();
        } finally {
            FileUtils.closeQuietly(input);
            if (pp != null) {
                pp.destroy();
            }
        }
        return macAddress;
    }

    @Nullable
    public static String toHttps(String url) {
        // Only a URL starting with "http" but not "https" is changed. replaceFirst hits that
        // leading "http". Null or empty input is returned as it is.
        if (!TextUtils.isEmpty(url) && url.startsWith("http") && !url.startsWith("https")) {
            return url.replaceFirst("http", "https");
        }else{
            return url;
        }
    }


    @NonNull
    public static Map<String, String> buildAuthHeaders(String urlStr) {
        // Headers are added only for hosts accepted by isAuthHost. The value is "tokenType token".
        // It is left out when the combined string is blank or contains "null" anywhere, which is
        // how a null part shows up after concatenation. The map is never null.
        Map<String, String> headers = new HashMap<>();
        Uri uri = Uri.parse(urlStr);
        String host = uri.getHost();
        if (isAuthHost(host)) {
            String tokenType = AldatorApplication.getSharedPreferences("token_type");
            String token = AldatorApplication.getSharedPreferences("token");
            String Authorization = tokenType + " " + token;
            if (Authorization.trim().length() != 0 && !Authorization.contains("null")) {
                headers.put("Authorization", Authorization);
            }
        }
        return headers;
    }

    private static boolean isAuthHost(String host) {
        if (host == null) {
            return false;
        }
        // Case-insensitive match of the exact domain or a dot-separated subdomain. A host that
        // merely ends with the same letters without the dot fails.
        String h = host.toLowerCase(Locale.US);
        return h.equals("wealth.example") || h.endsWith(".wealth.example");
    }


    /**
     * 服务器端返回的HTTP日期字符串转为毫秒时间戳，为空或解析失败时返回当前时间
     * eg. Fri, 21 Sep 2012 06:47:30 GMT
     */
    public static long parseHttpDate(String date) {
        if(!TextUtils.isEmpty(date)) {
            try {
                // Parses the RFC 1123 form in the US locale and GMT, so weekday and month names
                // are read in English whatever the device locale is.
                SimpleDateFormat fmt = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                return fmt.parse(date).getTime();
            } catch (Exception e) {
                return System.currentTimeMillis();
            }
        }
        return System.currentTimeMillis();
    }

    /**
     * Where this install came from: the packer channel when the build has one, otherwise the
     * store that installed the app ("" when unknown).
     */
    public static String getChannelSource(Context context, String market) {
        // A non-empty market argument always wins over the installer lookup.
        if (!TextUtils.isEmpty(market)) {
            return market;
        }
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
