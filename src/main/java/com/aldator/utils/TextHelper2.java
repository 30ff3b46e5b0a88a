/*
 * Static helpers for turning HTML into plain text, formatting timestamps, checking user input,
 * reading assets, pulling image and link URLs out of HTML bodies, building small HTML fragments,
 * and assembling request data such as a device-info string and an Authorization header. The date
 * helpers share the per-thread formats declared mid-class: isToday and isSameDay use the
 * yyyy-MM-dd format, and the smart and relative formatters build on isToday, isSameYear and
 * formatWithPattern. The extraction helpers share the compiled imgTagPattern and urlPattern.
 * linkifyText first runs addSpacesAroundLinks so that linkPattern can find URLs followed directly
 * by Chinese text.
 */
package com.aldator.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lanbelio.trace.Track;
import app.util2.ClipboardHelper;
import com.aldator.app.AldatorApplication;

import java.io.IOException;
import java.io.InputStream;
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

public class TextHelper2 {

  /**
   * Matches any tag, and also "&nbs" followed by any number of "p" and then ";", so "&nbs;" and
   * "&nbsp;" both match.
   */
  static String htmlTagRegex = "<[^>]+>|&nbsp*;";

  /**
   * Returns "" for null input and also when any step of the replacement chain throws, since the
   * catch keeps the initial value.
   */
  public static String htmlToPlainText(String html) {
    String _html = "";
    if (html != null) {
      try {
        // Order matters: entities are decoded first, so an escaped "&lt;p&gt;" becomes a real
        // "<p>". Every whitespace character is removed before the <p> and <div> tags are
        // rewritten, so the "\n" plus six spaces inserted for those tags survive.
        _html = html
            .replaceAll("\r", "")
            .replaceAll("&gt;", ">")
            .replaceAll("&ldquo;", "“")
            .replaceAll("&rdquo;", "”")
            .replaceAll("&#39;", "'")
            .replaceAll("&nbsp;", "")
            .replaceAll("<br\\s*/>", "\n")
            .replaceAll("&quot;", "\"")
            .replaceAll("&lt;", "<")
            .replaceAll("&lsquo;", "《")
            .replaceAll("&rsquo;", "》")
            .replaceAll("&middot;", "·")
            .replace("&mdash;","—")
            .replace("&hellip;","…")
            .replace("&amp;", "&")
            .replaceAll("\\s*","").trim()
            .replaceAll("<p>", "\n      ")
            .replaceAll("</p>", "")
            .replaceAll("<div.*?>", "\n      ")
            .replaceAll("</div>", "");
      } catch (Exception e) {
      }

    }
    return _html;
  }

  /**
   * Script and style blocks are removed together with their contents before the generic tag pass.
   * Otherwise that pass would strip only their tags and leave the script or CSS text behind. All
   * three patterns ignore case.
   */
  public static String stripHtmlTags(String html) {
    if (html == null) {
      return "";
    }
    String textStr = "";
    Pattern p_script;
    Matcher m_script;
    Pattern p_style;
    Matcher m_style;
    Pattern p_html;
    Matcher m_html;
    try {
      // 定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script>
      String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>";
      // 定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style>
      String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>";
      String regEx_html = "<[^>]+>";
      p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
      m_script = p_script.matcher(html);
      html = m_script.replaceAll("");
      p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
      m_style = p_style.matcher(html);
      html = m_style.replaceAll("");
      p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
      m_html = p_html.matcher(html);
      html = m_html.replaceAll("");
      textStr = html;
    } catch (Exception e) {
      // 返回出错前已处理的部分
      textStr = html;
    }
    return textStr;
  }

  /**
   * Returns "" for null. The "&gt;|&gt" and "&lt;|&lt" alternatives try the form with the
   * semicolon first, so "&gt;" loses its semicolon, while a bare "&gt" is decoded as well.
   */
  public static String cleanHtmlText(String html) {
    String _html = "";
    if (html != null) {
      // Tags are removed before the entities are decoded, and "&amp;" is decoded last, so a
      // double-escaped "&amp;lt;" becomes "&lt;".
      _html = html
              .replaceAll(htmlTagRegex, "")
              .replaceAll("&gt;|&gt", ">")
              .replaceAll("&lt;|&lt", "<")
              .replaceAll("&amp;", "&");
    }
    return _html;
  }

  /**
   * trim() drops every character up to U+0020, so this is not the exact opposite of isBlank below.
   * For example, "\f" is not blank here but is also not blank for isBlank, which tests only space,
   * tab, CR and LF.
   */
  public static boolean isNotBlank(String string) {
    boolean notBlank = false;
    if (string != null && !"".equalsIgnoreCase(string.trim())) {
      notBlank = true;
    }
    return notBlank;
  }

  public static String formatSmartDate(long time) {
    return formatSmartTime(time);
  }

  /**
   * Returns null for zero or negative times. Otherwise it picks the shortest form: "HH:mm" when
   * the date falls on today's calendar day, "MM-dd" when it falls in the current year, and
   * "yyyy-MM-dd" for anything else. All of these use the default time zone.
   */
  public static String formatSmartTime(long time) {
    if (time <= 0)
      return null;

    Date date = new Date(time);

    if (isToday(date)) {
      return formatWithPattern(date, "HH:mm");
    } else if (isSameYear(date)) {
      return formatWithPattern(date, "MM-dd");
    }
    return formatWithPattern(date, "yyyy-MM-dd");
  }

  /**
   * A time 150000 ms ago gives 150000 / 60000 = 2, so "2分钟前". A time 23.9 hours ago gives "23小时前".
   * A full 24 hours or more falls through to the date forms. A future time makes dtime negative,
   * which lands in the first branch, "刚刚".
   */
  public static String formatRelativeTime(long time) {
    if (time <= 0)
      return null;

    Date date = new Date(time);

    long now = Calendar.getInstance().getTimeInMillis();
    long dtime = now - date.getTime();

    if (dtime <= 60 * 1000) {
      return "刚刚";
    } else if (dtime < 60 * 60 * 1000) {
      return Math.max(dtime / (60 * 1000), 1) + "分钟前";
    } else if (dtime < 24 * 60 * 60 * 1000) {
      return (int) (dtime / (60 * 60 * 1000)) + "小时前";
    } else if (isSameYear(date)) {
      return formatWithPattern(date, "MM-dd");
    }
    return formatWithPattern(date, "yyyy-MM-dd");
  }

  /**
   * Uses the same today, same-year and other-year choice as formatSmartTime, but with no guard for
   * zero or negative times, which are formatted like any other instant.
   */
  public static String formatDayOrDate(long time) {
    Date date = new Date(time);
    if (isToday(date)) {
      return formatWithPattern(date, "HH:mm");
    } else if (isSameYear(date)) {
      return formatWithPattern(date, "MM-dd");
    }
    return formatWithPattern(date, "yyyy-MM-dd");
  }

  /**
   * Drops the year only when the date falls in the current year, per the default-zone Calendar.
   */
  public static String formatChineseDate(long time) {
    Date date = new Date(time);
    if (isSameYear(date)) {
      return formatWithPattern(date, "MM月dd日");
    }
    return formatWithPattern(date, "yyyy年MM月dd日");
  }

  public static String formatDate(long time) {
    return formatWithPattern(new Date(time), "yyyy-MM-dd");
  }

  public static String formatDateMinute(long time) {
    return formatWithPattern(new Date(time), "yyyy-MM-dd HH:mm");
  }

  /**
   * The end is the start plus one hour via the lenient Date.setHours, and "~" is not a pattern
   * letter, so it prints literally. A start at 09:30 gives "<date> 09:30~10:30". A start at 23:30
   * shows "~00:30" with no date for the next day.
   */
  public static String formatTimeRange(long startTime) {
    Date startDate = new Date(startTime);
    String timeRange = "";
    timeRange += formatWithPattern(startDate, "yyyy-MM-dd HH:mm");
    Date endDate = new Date(startTime);
    endDate.setHours(endDate.getHours() + 1);
    timeRange += formatWithPattern(endDate, "~HH:mm");
    return timeRange;
  }

  /**
   * Builds a new formatter on each call with the default locale and time zone, so it shares no
   * state between threads.
   */
  public static String formatWithPattern(Date date, String pattern) {
    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(pattern);
    return sdf.format(date);
  }

  /**
   * The absolute difference makes the argument order irrelevant. A gap of exactly 300000 ms
   * returns false.
   */
  public static boolean isTimeGapOverFiveMinutes(long sendTime, long serverTime) {
    return Math.abs(sendTime - serverTime) > 5 * 60 * 1000;
  }

  /**
   * Compares only Calendar.YEAR of now and of the given date, both in the default time zone.
   */
  public static boolean isSameYear(Date inputJudgeDate) {
    boolean flag = false;
    Calendar nowJudgeDate = Calendar.getInstance();
    Calendar thenJudgeDate = Calendar.getInstance();
    thenJudgeDate.setTime(inputJudgeDate);

    int tempCurrYear = nowJudgeDate.get(Calendar.YEAR);
    int tempPassYear = thenJudgeDate.get(Calendar.YEAR);

    if (tempCurrYear == tempPassYear) {
      flag = true;
    }
    return flag;
  }

  /**
   * ThreadLocal gives each thread its own SimpleDateFormat, because one instance cannot be used by
   * several threads at once. This one uses the locale's default pattern.
   */
  @SuppressLint("SimpleDateFormat")
  private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
    @Override
    protected SimpleDateFormat initialValue() {
      return createFormat();
    }

    protected SimpleDateFormat createFormat() {
      return new SimpleDateFormat();
    }
  };

  /**
   * Per-thread "yyyy-MM-dd" formatter that isToday and isSameDay compare against.
   */
  @SuppressLint("SimpleDateFormat")
  private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
    @Override
    protected SimpleDateFormat initialValue() {
      return createFormat();
    }

    protected SimpleDateFormat createFormat() {
      return new SimpleDateFormat("yyyy-MM-dd");
    }
  };
  /**
   * These two are single static instances shared by every caller, unlike the per-thread formats
   * above.
   */
  private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
  private static SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  /**
   * Index 0 is Sunday and index 6 is Saturday.
   */
  private static final String[] weekNames = {
      "星期日", "星期一", "星期二", "星期三",
      "星期四", "星期五", "星期六"};

  /**
   * Two instants count as the same day when their yyyy-MM-dd strings in the default zone are
   * equal.
   */
  public static boolean isToday(Date date) {
    Calendar instance = Calendar.getInstance();
    Date time = instance.getTime();
    return dateFormat.get().format(time).equals(dateFormat.get().format(date));
  }

  /**
   * DateFormat.format accepts the boxed long as epoch milliseconds, so the raw times are compared
   * by their yyyy-MM-dd strings without creating Date objects.
   */
  public static boolean isSameDay(long firstTime, long lastTime) {
    return dateFormat.get().format(firstTime).equals(dateFormat.get().format(lastTime));
  }

  /**
   * Null and "" are blank. Any character other than space, tab, CR or LF makes the string
   * non-blank.
   */
  public static boolean isBlank(String str) {
    int strLen;
    if (str == null || (strLen = str.length()) == 0)
      return true;
    for (int i = 0; i < strLen; i++) {
      char ch = str.charAt(i);
      if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
        return false;
      }
    }
    return true;
  }

  private static final Pattern emailPattern =
      Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

  public static boolean isEmail(String text) {
    if (text == null || text.trim().length() == 0) {
      return false;
    }
    return emailPattern.matcher(text).matches();
  }

  /**
   * Checks for a leading "1", exactly 11 characters and only ASCII digits, so "13800000000" is
   * true. Null and "" throw inside substring, which the catch turns into false.
   */
  public static boolean isPhoneNumber(String text) {
    try {
      if (!text.substring(0, 1).equals("1")) {
        return false;
      }
      if (text == null || text.length() != 11) {
        return false;
      }
      Pattern p = Pattern.compile("^[0123456789]+$");
      Matcher m = p.matcher(text);
      return m.matches();
    } catch (RuntimeException exception) {
      return false;
    }
  }

  /**
   * Accepts one or more ASCII letters, digits, underscores or CJK ideographs in U+4E00 to U+9FA5.
   * "" fails the "+", and null throws inside matcher, which the catch turns into false.
   */
  public static boolean isValidName(String nick) {
    try {
      Pattern p = Pattern.compile("^[a-zA-Z0-9_\u4e00-\u9fa5]+$");
      Matcher m = p.matcher(nick);
      return m.matches();
    } catch (RuntimeException exception) {
      return false;
    }
  }

  /**
   * The domain is either a bracketed dotted-number prefix or dot-terminated labels. It must end in
   * 2 to 4 letters or 1 to 3 digits, with an optional "]". Nothing here catches exceptions, so a
   * null text throws from matcher.
   */
  public static boolean isStrictEmail(String text) {
    Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
    Matcher m = p.matcher(text);
    return m.matches();
  }

  /**
   * The buffer is sized by available() and filled with a single read, then decoded as UTF-8. The
   * method returns "" if the asset cannot be opened or read, and the finally block closes the
   * stream in every case.
   */
  public static String readAssetText(Context context, String fileName) {
    String strRet = "";
    InputStream is = null;
    try {
      AssetManager assetManager = context.getResources().getAssets();
      is = assetManager.open(fileName);
      int len = is.available();
      byte[] buf = new byte[len];
      is.read(buf);
      strRet = new String(buf, "UTF-8");
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return strRet;
  }

  /**
   * Same read-whole-asset steps as readAssetText, fixed to the "course/lesson.html" asset.
   */
  public static String readLessonHtml(Context c) {
    String strRet = "";
    InputStream is = null;
    try {
      AssetManager assetManager = c.getResources().getAssets();
      is = assetManager.open("course/lesson.html");
      int len = is.available();
      byte[] buf = new byte[len];
      is.read(buf);
      strRet = new String(buf, "UTF-8");
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return strRet;
  }

  /**
   * HTML tags, script blocks and style blocks are stripped first, so the clipboard gets plain text
   * under the label "content".
   */
  public static void copyToClipboard(Context context, String content) {
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("content", stripHtmlTags(content));
    clipboard.setPrimaryClip(clip);
  }

  private static Pattern imgTagPattern = Pattern.compile("<img[^>]+>");
  private static Pattern urlPattern = Pattern.compile("http[s]?://([\\w-]+\\.)+[\\w-]+([/\\w\\-.?&%=]*)?");
  /**
   * The negative lookahead rejects a URL when a "</a>" follows before any "<a" opens. That skips
   * URLs already inside an anchor's href or link text.
   */
  public static Pattern linkPattern = Pattern.compile("([a-zA-z]+://[^\\s\"'<>]*(?!((?!<a\\b)[\\s\\S])*</a>))");
  /**
   * Matches a run of ASCII letters, digits, "/", "." or ":" directly followed by one CJK
   * ideograph. The ideograph is part of the match, but group 1 excludes it.
   */
  static Pattern linkChinesePattern = Pattern.compile("([A-Za-z0-9/\\.://]+)[\\u4E00-\\u9FA5]");

  /**
   * Skips img tags that contain "alt=". The first tag without one decides the result: its first
   * http(s) URL, or null through the break when it has none, so later tags are never examined.
   */
  public static String extractImageUrl(String body) {
    if (body == null)
      return null;
    Matcher m;
    m = imgTagPattern.matcher(body);
    while (m.find()) {
      String tag = m.group();
      if (tag.contains("alt=")) {
        continue;
      }
      Matcher urlMatcher = urlPattern.matcher(tag);
      if (urlMatcher.find()) {
        return urlMatcher.group();
      }
      break;
    }
    return null;
  }

  /**
   * Returns null when the lengths differ. With duplicate keys the later value wins, as HashMap.put
   * overwrites.
   */
  public static Map zipToMap(String[] keys, String[] values) {
    if (keys.length != values.length) {
      return null;
    }
    Map<String, String> map = new HashMap<String, String>();
    for (int i = 0; i < keys.length; ++i) {
      map.put(keys[i], values[i]);
    }
    return map;
  }

  /**
   * Example: "【新】（一）！" becomes "[新](一)!". Any "『" or "』" is deleted and the result is trimmed.
   */
  public static String normalizePunctuation(String string) {
    string = string.replaceAll("【", "[")
        .replaceAll("】", "]")
        .replaceAll("！", "!")
        .replace("（", "(")
        .replace("）", ")");

    Pattern p = Pattern.compile("[『』]");
    Matcher m = p.matcher(string);
    return m.replaceAll("").trim();
  }

  /**
   * Values above 1000 keep only their first three digits: 12345 gives "123", 1001 gives "100",
   * while 1000 and any negative number stay unchanged.
   */
  public static String abbreviateNumber(int number) {
    String wan = ((Integer) number).toString();
    if (number > 1000) {
      wan = String.valueOf(number).substring(0, 3);
    }
    return wan;
  }

  /**
   * Produces eleven "|"-separated fields in fixed order, with manufacturer and model joined by "-"
   * inside one field. The track ref id appears as the fifth and tenth fields. The network type and
   * MAC address come from the application context; the passed context is used only for the push
   * registration id. A null phoneNumber is appended as "null".
   */
  public static String buildDeviceInfo(Context context,String phoneNumber) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(phoneNumber).append("|")
            .append(getOsName()).append("|")
            .append(getAppVersionName()).append("|")
            .append("v1").append("|")
            .append(getTrackRefId()).append("|")
            .append(Build.MANUFACTURER).append("-")
            .append(Build.MODEL).append("|")
            .append(Build.VERSION.RELEASE).append("|")
            .append(CommonUtils.getNetworkTypeName(AldatorApplication.appContext)).append("|")
            .append(getMacAddress(AldatorApplication.appContext)).append("|")
            .append(getTrackRefId()).append("|")
            .append(getRegistrationId(context));;
    return stringBuffer.toString();
  }

  public static String getRegistrationId(Context context) {
    String registrationID = JPushInterface.getRegistrationID(context);
    return registrationID == null ? "" : registrationID;
  }

  public static String getTrackRefId() {
    return Track.getRefId();
  }

  private static String getMacAddress(Context context) {
    return ClipboardHelper.getMacAddress(context);
  }

  public static String getOsName() {
    return "Android";
  }

  /**
   * Reads from the application context. A null or empty versionName, or any exception (logged),
   * yields "".
   */
  public static String getAppVersionName() {
    String versionName = "";
    try {
      PackageInfo packageInfo = AldatorApplication.appContext.getPackageManager()
          .getPackageInfo(AldatorApplication.appContext.getPackageName(), 0);
      versionName = packageInfo.versionName;
      if (versionName != null && versionName.length() > 0) {
        return versionName;
      }
      return "";
    } catch (Exception e) {
      AppLogger.log(e.getLocalizedMessage());
    }
    return versionName;
  }

  /**
   * Unlike extractImageUrl, this also takes tags with alt and keeps scanning after a tag without a
   * URL. It returns an empty list for null or "".
   */
  public static List<String> extractImageUrls(String body) {
    List<String> urlList = new ArrayList<String>();
    if (TextUtils.isEmpty(body))
      return urlList;
    Matcher m;
    m = imgTagPattern.matcher(body);
    while (m.find()) {
      String tag = m.group();
      Matcher urlMatcher = urlPattern.matcher(tag);
      if (urlMatcher.find()) {
        urlList.add(urlMatcher.group());
      }
    }
    return urlList;
  }

  /**
   * Searches the whole body rather than only img tags, and returns the first http(s) URL or null.
   */
  public static String extractFirstUrl(String body) {
    Matcher urlMatcher = urlPattern.matcher(body);
    if (urlMatcher.find()) {
      return urlMatcher.group();
    }
    return null;
  }

  /**
   * Steps in order: unescape entities, space out links that touch Chinese text, turn a single
   * final newline into a space so it does not become a trailing "<br/>", convert the other
   * newlines to "<br/>", then wrap each bare link in an anchor.
   */
  public static String linkifyText(String body) {
    if (TextUtils.isEmpty(body))
      return body;

    body = StringEscapeUtils.unescapeHtml3(body);
    body = addSpacesAroundLinks(body);

    int posLn = body.lastIndexOf("\n");
    if (posLn != -1 && posLn == body.length() - 1){
      body = body.substring(0, posLn) + ' ';
    }

    body = body.replaceAll("\n", "<br/>");
    Matcher matcher = linkPattern.matcher(body);
    StringBuffer sb = new StringBuffer(body);
    String replacePattern = new StringBuffer().append("<a href=\"")
        .append("${url}").append("\">")
        .append("${url}").append("</a>").toString();
    int offset = 0;
    while (matcher.find()) {
      String matchStr = matcher.group(1);
      int start = matcher.start(1);
      String replaceStr = replacePattern.replace("${url}", matchStr);
      start += offset;

      int end = start + matcher.end(1) - matcher.start(1);
      offset += (start + replaceStr.length() - end);
      sb.replace(start, end, replaceStr);
    }

    return sb.toString();
  }

  /**
   * For "见abc.com中" the result is "见 abc.com 中". The second insert adds 1 because the first insert
   * has already shifted the text, and offset grows by 2 per match for the two inserted spaces.
   */
  @NonNull
  private static String addSpacesAroundLinks(String body) {
    StringBuilder sb = new StringBuilder(body);
    Matcher matcher = linkChinesePattern.matcher(body);
    int offset = 0;
    while (matcher.find()) {
      sb.insert(matcher.start(1) + offset, " ");
      sb.insert(matcher.end(1) + 1 + offset, " ");
      offset += 2;
    }

    return sb.toString();
  }

  /**
   * Each newline closes the paragraph and opens a new one: "a\nb" becomes "<p>a<br/></p><p>b</p>".
   */
  public static String wrapParagraphs(String body) {
    body = new StringBuffer().append("<p>").append(body).append("</p>").toString();
    return body.replaceAll("\n", "<br/></p><p>");
  }

  /**
   * Removes only the paragraph tags, so a "<br/>" left by wrapParagraphs stays in the text.
   */
  public static String unwrapParagraphs(String body) {
    new StringBuffer();
    return body.replaceAll("<p>", "").replaceAll("</p>", "");
  }

  public static String newlineToBr(String content) {
    return content.replaceAll("\n", "<br/>");
  }

  public static String buildImageHtml(String url) {
    StringBuffer buffer = new StringBuffer();
    appendImageTag(buffer, url);

    return buffer.toString();
  }

  public static String buildImageHtmlList(List<String> urls) {
    StringBuffer buffer = new StringBuffer();
    for (String url : urls) {
      appendImageTag(buffer, url);
    }
    return buffer.toString();
  }

  /**
   * Null or empty URLs add nothing; every other URL gets its own "<p><img/></p>" block.
   */
  private static void appendImageTag(StringBuffer buffer, String url) {
    if (!TextUtils.isEmpty(url)) {
      buffer.append("<p><img src=\"").append(url).append("\"/></p>");
    }
  }

  @Nullable
  public static String httpToHttps(String url) {
    if (!TextUtils.isEmpty(url)
        && url.startsWith("http")
        && !url.startsWith("https")) {
      return "https" + url.substring(4);
    }
    return url;
  }

  @NonNull
  public static Map<String, String> buildAuthHeaders(String imageUrl) {
    Map<String, String> headers = new HashMap<String, String>();
    Uri uri = Uri.parse(imageUrl);
    String host = uri.getHost();
    // An Authorization header is added only for "app-host.example" and its subdomains. It is skipped
    // when the combined value is blank or contains "null", which is what a null part becomes in
    // the concatenation.
    if (host != null && (host.equals("app-host.example") || host.endsWith(".app-host.example"))) {
      String authorization = AldatorApplication.getSharedPreferences("token_type")
          + " " + AldatorApplication.getSharedPreferences("token");
      if (authorization.trim().length() != 0 && !authorization.contains("null")) {
        headers.put("Authorization", authorization);
      }
    }
    // Hosts outside the matched domain, and unparsable URLs with no host, get an empty map.
    return headers;
  }

  /**
   * Locale.US lets English day and month names parse on any device locale. Empty input or a parse
   * failure returns the current time instead of failing.
   */
  public static long parseHttpDate(String dateStr) {
    if (!TextUtils.isEmpty(dateStr)) {
      try {
        final String RFC_1123_DATE_PATTERN = "EEE, d MMM yyyy HH:mm:ss 'GMT'";
        SimpleDateFormat rfc1123Format = new SimpleDateFormat(RFC_1123_DATE_PATTERN, Locale.US);
        rfc1123Format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date d = rfc1123Format.parse(dateStr);
        return d.getTime();
      } catch (Exception e) {
        return System.currentTimeMillis();
      }
    }
    return System.currentTimeMillis();
  }

  /**
   * Maps the ideographic space U+3000 to an ASCII space and shifts U+FF01 to U+FF5E down by 65248
   * onto ASCII 33 to 126. For example, full-width "！" (65281) becomes "!" (33).
   */
  public static String toHalfWidth(String str) {
    char[] c = str.toCharArray();
    for (int i = 0; i < c.length; i++) {
      if (c[i] == 12288) {
        c[i] = (char) 32;
        continue;
      }
      if (c[i] > 65280 && c[i] < 65375) {
        c[i] = (char) (c[i] - 65248);
      }

    }
    return  new String(c);
  }

  /**
   * Turns `<img alt="smile" src="x"/>` into "[smile]". The tag must have something between the alt
   * value and "/>". String.replace rewrites every identical copy of the tag at once, while the
   * matcher keeps scanning the original body.
   */
  public static String imgTagToAltText(String body) {
    Pattern p = Pattern.compile("<img[^>]+alt=\"([^\"]+)\"[^>]+/>");

    Matcher m = p.matcher(body);
    while (m.find()) {
      String altMention = "["+m.group(1)+"]";
      String altReplacement = m.group();
      body = body.replace(altReplacement, altMention);
    }
    return body;
  }
}
