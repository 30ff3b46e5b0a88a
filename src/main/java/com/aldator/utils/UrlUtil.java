package com.aldator.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mcxiaoke.packer.helper.PackerNg;
import com.aldator.app.AldatorApplication;
import app.events.AppMarketUtils;
import app.core.db.cache.DataCache;
import com.aldator.domain.gen.UserInfoExt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtil {

    /**
     * Same as openUrl(Context, String), with the arguments in the other order.
     */
    public static boolean openUrl(String oldLink, Context context) {
        return openUrl(context, oldLink);
    }

    public static boolean openUrl(Context context, String oldLink) {
        return openUrl(context, oldLink, null);
    }

    /**
     * Returns false only for an empty link. The market branch returns whatever openInMarket
     * reports, and every other branch returns true once the intent or navigation has been started.
     */
    public static boolean openUrl(Context context, String oldLink, String source) {
        if (TextUtils.isEmpty(oldLink)) {
            return false;
        }
        // These prefix checks run on the raw link, before any rewriting, so payment links reach
        // the external app unchanged.
        if (oldLink.startsWith("weixin://wap/pay")) {
            viewUrl(context, oldLink);
            return true;
        }
        // Any link starting with "alipay" is viewed externally; this also covers "alipays:".
        if (oldLink.startsWith("alipays:") || oldLink.startsWith("alipay")) {
            viewUrl(context, oldLink);
            return true;
        }
        // Matches "miniprogram" anywhere in the string, so it takes priority over the tel: and
        // routing checks below.
        if (oldLink.contains("miniprogram")) {
            ShareHelper.shareMiniProgramFromUri(oldLink);
            return true;
        }
        if (oldLink.startsWith("tel:")) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            startIntent(context, oldLink, Intent.ACTION_DIAL);
            return true;
        }
        String newLink = normalizeLink(oldLink);
        newLink = rewriteOldPath(newLink);
        Log.d("UrlUtil", String.format("oldLink: %s---newLink: %s", oldLink, newLink));
        Uri uri = Uri.parse(newLink);
        String scheme = uri.getScheme();
        // Links without a scheme, and any link containing "lkme.cc", are given to the system via
        // ACTION_VIEW rather than routed in-app.
        if (TextUtils.isEmpty(scheme) || newLink.contains("lkme.cc")) {
            viewUrl(context, newLink);
            return true;
        }
        // The "http" prefix also covers https links, which open in the in-app web page.
        if (newLink.startsWith("http")) {
            openWebPage(context, newLink, source);
            return true;
        }
        if (newLink.startsWith("appstore://")) {
            return AppMarketUtils.openInMarket(context, "com.aldator.talicaiclient", PackerNg.getMarket(context));
        }
        // buildPageUri needs a non-empty scheme, which the check above guarantees at this point.
        ARouter.getInstance().build(buildPageUri(newLink, scheme, source)).navigation(context, new NavCallback() {
            // Makes sure the fallback in onLost runs at most once for this navigation.
            boolean pending = true;

            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                if (!pending) return;
                pending = false;
                String str = postcard.getUri().toString().replaceFirst("app", "path");
                // The retry has no callback, so a second miss is not handled here.
                ARouter.getInstance().build(Uri.parse(str)).navigation();
            }
        });
        return true;
    }

    /**
     * 兼容旧规则
     */
    private static String rewriteOldPath(String link) {
        if (link.contains("caizhi/divulge")) {
            return link.replaceFirst("caizhi/divulge", "popular/seven?type=1");
        } else if (link.contains("mine/topics")) {
            return link.replaceFirst("mine/topics", "path/mine/topics");
        } else if (link.contains("mine/points")) {
            return link.replaceFirst("mine/points", "path/mine/points");
        } else if (link.contains("topic/edit")) {
            return link.replaceFirst("topic/edit", "app/topic/edit");
        } else if (link.contains("mine/posts")) {
            return link.replaceFirst("mine/posts", "my/post?type=1");
        } else if (link.contains("mine/collect")) {
            return link.replaceFirst("mine/collect", "my/post?type=2");
        } else if (link.contains("invest/progress")) {
            return link.replaceFirst("invest/progress", "app/invest/progress");
        }
        return link;
    }

    private static Uri buildPageUri(String newLink, String scheme, String source) {
        Uri aUri = Uri.parse(newLink);
        String path;
        if (TextUtils.isEmpty(aUri.getHost())) {
            path = "page/tab/home";
        } else if (aUri.getPathSegments().isEmpty()) {
            path = "page/app/";
        } else {
            path = "page/";
        }
        // The source parameter is appended before the insert, at the end of the string, so the
        // scheme-based offset below still points just past "://".
        newLink = addSourceParam(newLink, source);
        final StringBuffer newLinkBuffer = new StringBuffer(newLink);
        // insert the page path right after "scheme://"
        newLinkBuffer.insert(scheme.length() + 3, path);
        return Uri.parse(newLinkBuffer.toString());
    }

    public static void openUser(Context context, long aUserId) {
        // Reads the cached user through the application context; if no user is cached, the route
        // gets a null name.
        DataCache db = DataCache.getInstance(AldatorApplication.appContext);
        UserInfoExt existUser = db.getUserById(aUserId);
        String userName = existUser != null ? existUser.getName() : null;
        openUser(context, aUserId, userName);
    }

    public static void openUser(Context context, long aUserId, String aUserName) {
        // Starts navigation without a Context and passes the id and name as route extras.
        ARouter.getInstance().build("/path/user")
                .withLong("id", aUserId)
                .withString("user_name", aUserName)
                .navigation();
    }

    public static void openWebPage(Context context, String baseUrl, String source) {
        // An empty URL opens nothing.
        if (TextUtils.isEmpty(baseUrl)) return;
        // Only aldator.com pages get the source parameter.
        if (baseUrl.contains("aldator.com")) {
            // appendQueryParam leaves the URL unchanged when source is empty, so no empty source=
            // is added.
            baseUrl = appendQueryParam(baseUrl, "source", source);
        }
        ARouter.getInstance().build("/base/webpage")
            .withString("baseUrl", baseUrl)
            .navigation();
    }

    public static void viewUrl(Context context, final String url) {
        startIntent(context, url, Intent.ACTION_VIEW);
    }

    private static void startIntent(Context context, final String url, String action) {
        // Any failure is swallowed, such as no app handling the action, so callers get no signal.
        try {
            final Uri uri = Uri.parse(url);
            final Intent intent = new Intent(action, uri);
            context.startActivity(intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * 给 uri 添加 source 参数
     */
    @Nullable
    private static String addSourceParam(String uri, String source) {
        // With no source the link is returned exactly as given.
        if (TextUtils.isEmpty(source)) {
            return uri;
        }
        HashMap<String, String> map = new HashMap();
        map.put("source", source);
        uri = appendParams(uri, map);
        return uri;
    }

    /**
     * Rules are checked in order, and the first one that returns wins. The scheme and host come
     * from the link as passed in and are not updated by the edits below.
     */
    public static String normalizeLink(String oldLink) {
        Uri uri = Uri.parse(oldLink);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (oldLink.contains("aldator.com/post")) {
            return toIdLink(oldLink, "aldator://post");
        } else if (oldLink.contains("aldator.com/drataren")) {
            return toIdLink(oldLink, "aldator://drataren");
        } else if (oldLink.contains("aldator.com/question")) {
            return toIdLink(oldLink, "aldator://question");
        } else if (oldLink.contains("aldator.com/user/")) {
            return toIdLink(oldLink, "aldator://user");
        } else if (oldLink.contains("aldator.com/group/")) {
            return toIdLink(oldLink, "aldator://group");
        } else if (oldLink.contains("aldator.com/topic/")) {
            return toIdLink(oldLink, "aldator://topic");
        } else if (oldLink.contains("aldator.com/fund/")) {
            oldLink = toIdLink(oldLink, "aldator://fund/detail").replaceFirst("^aldator://fund/detail\\?id=", "aldator://fund/detail?code=");
            return oldLink;
        } else if (oldLink.contains("/followeds")) {
            Pattern pattern = Pattern.compile("(\\d+)/followeds");
            Matcher matcher = pattern.matcher(oldLink);
            if (matcher.find()) {
                oldLink = String.format("aldator://user/increase_followeds?notice_id=%s", matcher.group(1));
                return oldLink;
            }
        }
        if (TextUtils.equals(host, "tab") || TextUtils.equals(oldLink, "service://")) {
            int index = 0;
            if (oldLink.contains("service")) {
                index = 1;
            } else if (oldLink.contains("fund")) {
                index = 2;
            } else if (oldLink.contains("insurance")) {
                index = 3;
            } else if (oldLink.contains("mine")) {
                index = 4;
            }
            return "aldator://main/homepage?index=" + index;
        }
        if (TextUtils.equals(oldLink, "aldator://drataren/index")) {
            oldLink = "aldator://main/homepage?index=0&child_tab=3";
            return oldLink;
        }
        // Both spellings become "bindmobile", and the link continues through the remaining rules
        // instead of returning.
        if (oldLink.contains("bind_mobile")) {
            oldLink = oldLink.replace("bind_mobile", "bindmobile");
        }
        if (oldLink.contains("bindMobile")) {
            oldLink = oldLink.replace("bindMobile", "bindmobile");
        }
        // Any scheme starting with "action" is handled here. A link containing "join" maps to a
        // fixed invest link, and any other has its first "action" replaced by "aldator".
        if (scheme != null && scheme.startsWith("action")) {
            if (oldLink.contains("join")) {
                oldLink = "aldator://invest?id=1000";
                return oldLink;
            } else {
                oldLink = oldLink.replaceFirst("action", "aldator");
                return oldLink;
            }
        }
        // Any link containing "myfund" is replaced as a whole, and its query is dropped.
        if (oldLink.contains("myfund")) {
            oldLink = "aldator://fund/mine";
            return oldLink;
        }
        if (oldLink.contains("comment://")) {
            Pattern p = Pattern.compile("(\\w+)://(\\d+)\\?(.+)");
            Matcher matcher = p.matcher(oldLink);
            if (matcher.matches()) {
                oldLink = String.format("talicai://%s?id=%s&%s", matcher.group(1), matcher.group(2), matcher.group(3));
            }
        }
        if (oldLink.contains("comment") && (scheme == null || !scheme.startsWith("http"))) {
            String category = uri.getQueryParameter("category");
            if (category == null || !TextUtils.equals(category, "0")) {
                oldLink = oldLink.replace("/comment", "/app/post/comment");
            }
        }
        // 这里断掉 以下 scheme
        Set<String> noDealSchemes = new HashSet<String>(4);
        // Links whose original scheme is one of these four are returned with only the edits made
        // above.
        noDealSchemes.add("aldator");
        noDealSchemes.add("wwk");
        noDealSchemes.add("http");
        noDealSchemes.add("https");
        if (noDealSchemes.contains(scheme)) {
            return oldLink;
        } else {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("fund://52", "aldator://fund/weeklychallenge");
            maps.put("fund://52/achievement", "aldator://fund/weeklychallenge/achievement");
            maps.put("fund://52/position", "aldator://fund/weeklychallenge/position");
            maps.put("fund://52/records", "aldator://fund/record");
            maps.put("fund://52/rounds", "aldator://fund/weeklychallenge/rounds");
            maps.put("points://mine/records", "aldator://points/records");
            String link = maps.get(oldLink.split("\\?")[0]);
            if (link != null) {
                return oldLink.contains("?") ? String.format("%s%s", link, oldLink.substring(oldLink.indexOf("?"))) : link;
            }
            //类型 ： 动态、用户等
            Set<String> directLinkSchemes = new HashSet<String>();
            directLinkSchemes.add("post");
            directLinkSchemes.add("user");
            directLinkSchemes.add("group");
            directLinkSchemes.add("topic");
            directLinkSchemes.add("comment");
            directLinkSchemes.add("course");
            directLinkSchemes.add("lession");
            directLinkSchemes.add("chat");
            directLinkSchemes.add("invest");

            if (directLinkSchemes.contains(scheme)) {
                Pattern p = Pattern.compile("(\\w+)://(\\d+)\\?(.+)");
                Matcher matcher = p.matcher(oldLink);
                if (matcher.matches()) {
                    oldLink = String.format("talicai://%s?id=%s&%s", matcher.group(1), matcher.group(2), matcher.group(3));
                    return oldLink;
                }
                p = Pattern.compile("(\\w+)://(\\d+)");
                matcher = p.matcher(oldLink);
                if (matcher.matches()) {
                    oldLink = String.format("talicai://%s?id=%s", matcher.group(1), matcher.group(2));
                    return oldLink;
                }
                p = Pattern.compile("(\\w+)://([^\\d]*)");
                matcher = p.matcher(oldLink);
                if (matcher.matches()) {
                    oldLink = String.format("aldator://%s/%s", matcher.group(1), matcher.group(2));
                    oldLink = oldLink.replaceAll("/$", "");
                    return oldLink;
                }
            }
            if (TextUtils.equals(scheme, "rank")) {
                Pattern pattern = Pattern.compile("rank://([a-zA-Z]+)");
                Matcher matcher = pattern.matcher(oldLink);
                if (matcher.find()) {
                    oldLink = String.format("aldator://points/rank?rankType=%s", matcher.group(1));
                    return oldLink;
                }
            }
            if (TextUtils.equals(scheme, "fof")) {
                Pattern pattern = Pattern.compile("fof://position\\?code=([\\w]+)");
                Matcher matcher = pattern.matcher(oldLink);
                if (matcher.find()) {
                    oldLink = String.format("aldator://fof/position?code=%s", matcher.group(1));
                    return oldLink;
                }
            }
            Set<String> pathlessSchemes = new HashSet<String>();
            pathlessSchemes.add("audio");
            pathlessSchemes.add("course");
            pathlessSchemes.add("fund");
            pathlessSchemes.add("rank");

            if (pathlessSchemes.contains(scheme)) {
                Pattern pattern = Pattern.compile("(\\w+)://([a-zA-Z_]*)/(\\d+)");
                Matcher matcher = pattern.matcher(oldLink);
                if (matcher.find() && matcher.groupCount() == 3) {
                    String detailLink = String.format("talicai://%s/%s?id=%s", matcher.group(1), matcher.group(2), matcher.group(3));
                    if (detailLink.contains("fund/detail")) {
                        // replace changes every "id" in the string, not just the parameter name.
                        detailLink = detailLink.replace("id", "code");
                    }
                    oldLink = detailLink;
                    return oldLink;
                }
            }

            //兼容直接一层路径的
            Set<String> oneLevelPathCompatibleSchemes = new HashSet<String>();
            oneLevelPathCompatibleSchemes.add("audio");
            oneLevelPathCompatibleSchemes.add("home");
            oneLevelPathCompatibleSchemes.add("service");
            oneLevelPathCompatibleSchemes.add("fund");
            oneLevelPathCompatibleSchemes.add("insurance");
            oneLevelPathCompatibleSchemes.add("mine");
            oneLevelPathCompatibleSchemes.add("notice");
            oneLevelPathCompatibleSchemes.add("settings");
            oneLevelPathCompatibleSchemes.add("monthlycoupon");
            oneLevelPathCompatibleSchemes.add("coupon");
            oneLevelPathCompatibleSchemes.add("myfund");
            oneLevelPathCompatibleSchemes.add("mySaving");
            oneLevelPathCompatibleSchemes.add("wallet");
            oneLevelPathCompatibleSchemes.add("bindphone");
            oneLevelPathCompatibleSchemes.add("addAddress");
            oneLevelPathCompatibleSchemes.add("points");
            oneLevelPathCompatibleSchemes.add("expert");
            oneLevelPathCompatibleSchemes.add("welfare");
            oneLevelPathCompatibleSchemes.add("bankcard");
            oneLevelPathCompatibleSchemes.add("security");
            oneLevelPathCompatibleSchemes.add("subject");
            oneLevelPathCompatibleSchemes.add("popular");
            oneLevelPathCompatibleSchemes.add("post");
            oneLevelPathCompatibleSchemes.add("message");
            oneLevelPathCompatibleSchemes.add("fof");
            oneLevelPathCompatibleSchemes.add("mine");

            if (oneLevelPathCompatibleSchemes.contains(scheme)) {
                Pattern pattern = Pattern.compile("(\\w+)://(.*)");
                Matcher matcher = pattern.matcher(oldLink);
                if (matcher.find()) {
                    if (TextUtils.equals("", matcher.group(2))) {
                        oldLink = String.format("aldator://%s", matcher.group(1));
                    } else {
                        oldLink = String.format("aldator://%s/%s", matcher.group(1), matcher.group(2));
                    }
                    return oldLink;
                }
            }
        }
        // Links that match no rule come back unchanged, apart from any bindmobile or comment edits
        // above.
        return oldLink;
    }

    @NonNull
    private static String toIdLink(String oldLink, String replacement) {
        // Uses the first slash followed by digits. Without one, the link is returned unchanged
        // rather than with the replacement.
        Pattern pattern = Pattern.compile("/(\\d+)");
        Matcher matcher = pattern.matcher(oldLink);
        if (matcher.find()) {
            oldLink = String.format("%s?id=%s", replacement, matcher.group(1));
        }
        return oldLink;
    }

    /**
     * 追加Query参数，如 ?k1=v1&k2=v2
     */
    public static String appendParams(String uri, Map<String, String> maps) {
        // Each entry is added through Uri.Builder, which encodes the values. With several entries
        // the order follows HashMap iteration, and on any error the original string is returned.
        if (TextUtils.isEmpty(uri)) return uri;
        try {
            Uri.Builder uriBuilder = Uri.parse(uri).buildUpon();
            for (Map.Entry<String, String> m : maps.entrySet()) {
                uriBuilder.appendQueryParameter(m.getKey(), m.getValue());
            }
            uri = uriBuilder.toString();
        } catch (Exception ignore) {
        }

        return uri;
    }

    /**
     * 追加Query参数
     */
    public static String appendQueryParam(String uri, String key, String value) {
        // An empty URL or an empty value returns the input untouched, and so does a failure while
        // building.
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(value)) return uri;
        try {
            Uri.Builder uriBuilder = Uri.parse(uri).buildUpon();
            uri = uriBuilder.appendQueryParameter(key, value).toString();
        } catch (Exception ignore) {
        }
        return uri;
    }

    public static String identity(String aBaseUrl) {
        // Returns its argument unchanged.
        return aBaseUrl;
    }
}
