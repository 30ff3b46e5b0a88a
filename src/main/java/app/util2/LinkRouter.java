/*
 * Turns link strings into actions: an external app, the dialer, a share call, a web page, an
 * app-store page or an ARouter route. handleLink is the entry point. It first handles special
 * schemes, then runs normalizeLink to map web links and short legacy schemes onto the app scheme,
 * rewriteLegacyLink to move old paths, and buildRouteUri to insert a routing prefix before
 * navigating. The query helpers add parameters through Uri.Builder and return the input link when
 * anything throws. openWebPage reads oldWebPaths, a shared mutable list, to choose the older web
 * container.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.UserInfoExt;

import app.events.AppMarketUtils;
import com.aldator.utils.ShareHelper;
import app.core.db.cache.DataCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkRouter {


    /**
     * Path fragments matched by substring in openWebPage. Any web URL containing one opens in the
     * older web-page route. The list is public and mutable, so additions made elsewhere also
     * change this routing.
     */
    public static List<String> oldWebPaths = new ArrayList<>();

    static {
        oldWebPaths.add("/trade/weekly_report");
        oldWebPaths.add("/trade/monthly_report");
        oldWebPaths.add("/event/20180401");

        oldWebPaths.add("/event/20180301/index");
        oldWebPaths.add("/event/20180103/quiz");
        oldWebPaths.add("/event/20180103/info");
        oldWebPaths.add("/event/20180103/record");

        oldWebPaths.add("/event/anniversary/poster/share");
    }

    /**
     * Adds every map entry as an encoded query parameter. A null or empty link comes back as is.
     * Any exception, such as one from a null map, is swallowed, and the unchanged link is
     * returned.
     */
    public static String appendQueryParams(String link, Map<String, String> queryParams) {
        if (TextUtils.isEmpty(link)) {
            return link;
        }

        try {
            Uri uri = Uri.parse(link);
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> e : queryParams.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
            return builder.toString();
        } catch (Exception e) {
        }

        return link;
    }

    public static String appendQueryParam(String link, String key, String value) {
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(value)) {
            return link;
        }

        try {
            Uri uri = Uri.parse(link);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(key, value);
            return builder.toString();
        } catch (Exception e) {
        }

        return link;
    }

    /**
     * Takes parameters as alternating key, value pairs. With an odd count, the last key has no
     * value and indexing past the array throws. That exception is printed and the original link is
     * returned with no pairs added.
     */
    public static String appendQueryParamPairs(String link, String... params) {
        if (TextUtils.isEmpty(link)) {
            return link;
        }

        try {
            Uri.Builder postUri = Uri.parse(link).buildUpon();
            for (int i = 0; i < params.length; i++) {
                String key = params[i];
                // The pre-increment consumes the value slot, so each loop pass advances two
                // entries.
                String value = params[++i];
                postUri.appendQueryParameter(key, value);
            }
            return postUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return link;
    }

    /**
     * Only the first matching rule applies, and replaceFirst changes only the first occurrence.
     * Rule order matters where one link could match several rules.
     */
    public static String rewriteLegacyLink(String link) {
        if (link.contains("caizhi/divulge")) {
            return link.replaceFirst("caizhi/divulge", "popular/seven?type=1");
        }

        if (link.contains("://mine/topics")) {
            return link.replaceFirst("mine/topics", "path/mine/topics");
        }

        if (link.contains("://mine/points")) {
            return link.replaceFirst("mine/points", "path/mine/points");
        }

        if (link.contains("topic/edit")) {
            return link.replaceFirst("topic/edit", "app/topic/edit");
        }

        if (link.contains("mine/posts")) {
            return link.replaceFirst("mine/posts", "my/post?type=1");
        }

        if (link.contains("mine/collect")) {
            return link.replaceFirst("mine/collect", "my/post?type=2");
        }

        if (link.contains("invest/progress")) {
            return link.replaceFirst("invest/progress", "app/invest/progress");
        }
        return link;
    }

    @NonNull
    public static String buildIdLink(String link, String scheme) {
        final String pattern = "/(\\d+)";
        Pattern formatted = Pattern.compile(pattern);
        Matcher matcher = formatted.matcher(link);
        if (matcher.find()) {
            link = String.format("%s?id=%s", scheme, matcher.group(1));
        }
        return link;
    }

    /**
     * Same as openLink with its arguments in reverse order.
     */
    public static boolean openUri(String url, Context activity) {
        return openLink(activity, url);
    }



    public static boolean openLink(Context activity, String appendedLink) {
        return handleLink(activity, appendedLink, null);
    }

    /**
     * Returns false only for an empty link or a failed app-store open. Every other branch returns
     * true once it has dispatched the link, even if the target route or activity is missing.
     */
    public static boolean handleLink(Context context, String link, String adTitle) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        // Payment-app links go to whatever external activity handles them, before any
        // normalization touches them.
        if (link.startsWith("weixin://wap/pay")) {
            openInBrowser(context, link);
            return true;
        }

        if (link.startsWith("alipays:") || link.startsWith("alipay")) {
            openInBrowser(context, link);
            return true;
        }
        // Any link containing "miniprogram" anywhere, including in its query, goes to the share
        // helper.
        if (link.contains("miniprogram")) {  // 调用小程序
            ShareHelper.shareMiniProgramFromUri(link);
            return true;
        }

        if (link.startsWith("tel:")) {
            startActivityForUri(context, link, Intent.ACTION_DIAL);
            return true;
        }

        // PDFs open in the bundled asset viewer page, with the link encoded into the file
        // parameter.
        if (link.endsWith(".pdf") || link.contains("/pdf/")) {
            final String viewerUrl = String.format("file:///android_asset/viewer/web/viewer.html?file=%s", Uri.encode(link));
            ARouter.getInstance()
                    .build("/base/privacy/webpage")
                    .withString("url", viewerUrl)
                    .navigation();
            return true;
        }

        // The raw link is kept for the host check and the x5 page below, which must see the link
        // before normalization.
        String oldLink = link;

        // aldator, wwk, http(s)
        String newLink = normalizeLink(link);

        newLink = rewriteLegacyLink(newLink);

        String.format("oldLink: %s---newLink: %s", oldLink, newLink);

        Uri uri = Uri.parse(newLink);
        String scheme = uri.getScheme();
        // One specific host, or any link whose normalized query has browser=qq, opens in the x5
        // web container with the original link.
        if ( oldLink.contains("hx168.com.cn") || "qq".equals(uri.getQueryParameter("browser"))) {
            ARouter.getInstance()
                    .build("/base/x5/webpage")
                    .withString("url", oldLink)
                    .navigation();
            return true;
        }
        // A link with no scheme, or one on the fixed short-link host, leaves the app through the
        // system browser.
        if (TextUtils.isEmpty(scheme) || newLink.contains("lkme.cc")) {
            openInBrowser(context, newLink);
            return true;
        }

        if (newLink.startsWith("http")) {
            openWebPage(context, newLink, adTitle);
            return true;
        }

        // App-store links ignore their own content. They open a fixed package in the store that
        // matches the build's market.
        if (newLink.startsWith("appstore://")) {
            final String packageName = "com.aldator.talicaiclient";
            final String market = AldatorApplication.instance.getMarket();
            return AppMarketUtils.openInMarket(context, packageName, market);
        } else {
            // Everything else becomes an ARouter route. buildRouteUri needs the scheme, which is
            // non-empty here because the empty case returned above.
            ARouter.getInstance()
                    .build(buildRouteUri(newLink, scheme, adTitle))
                    .navigation(context, new NavCallback() {
                        // Kept per callback instance, so each navigation retries at most once.
                        public boolean tryAgain = true;

                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            if (!tryAgain) {
                                return;
                            }

                            tryAgain = false;
                            final Uri uri = postcard.getUri();

                            String targetUri;
                            if (uri.toString().contains("app/")) {
                                targetUri = uri.toString().replaceFirst("app", "path");
                            } else {
                                targetUri = uri.toString().replaceFirst("page", "app");
                            }

                            // This second navigation has no callback, so a miss here ends without
                            // another retry.
                            ARouter.getInstance()
                                    .build(Uri.parse(targetUri))
                                    .navigation();
                        }
                    });
            return true;
        }
    }

    /**
     * Runs an ordered chain in which the first branch that returns wins. Some branches only
     * rewrite url and fall through. host and scheme are read once from the original string, so
     * later rewrites never change which scheme-based branch runs.
     */
    public static String normalizeLink(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();

        // Site web links for content pages become app-scheme id links through buildIdLink.
        if (url.contains("finance-app.example/post") ) {
            return buildIdLink(url, "aldator://post");
        }

        if (url.contains("finance-app.example/drataren") ) {
            return buildIdLink(url, "aldator://drataren");
        }

        if (url.contains("finance-app.example/question") ) {
            return buildIdLink(url, "aldator://question");
        }

        if (url.contains("finance-app.example/user/") ) {
            return buildIdLink(url, "aldator://user");
        }

        if (url.contains("finance-app.example/group/") ) {
            return buildIdLink(url, "aldator://group");
        }

        if (url.contains("finance-app.example/topic/") ) {
            return buildIdLink(url, "aldator://topic");
        }
        if (url.contains("finance-app.example/fund/") ) {
           // Fund pages are keyed by code, so the "id" produced by buildIdLink is renamed to
           // "code".
           return buildIdLink(url, "aldator://fund/detail").replaceFirst("^aldator://fund/detail\\?id=", "aldator://fund/detail?code=");
        }

        // Example: ".../42/followeds" gives the follower-notice link with notice_id=42. Without
        // digits before "/followeds", the chain continues.
        if (url.contains("/followeds")) {
            final String pattern = "(\\d+)/followeds";
            Pattern formatted = Pattern.compile(pattern);
            Matcher matcher = formatted.matcher(url);
            if (matcher.find()) {
                return String.format("aldator://user/increase_followeds?notice_id=%s", matcher.group(1));
            }
        }

        // Maps tab links to the homepage with a tab index and sub-tab. The index follows the first
        // word found, in the order service, fund, insurance, mine. With none of them the index is
        // 0. child_tab defaults to "0" when absent.
        if (TextUtils.equals(host, "tab") || TextUtils.equals(url, "service://")) {

            int index = 0;
            String childTab = "0";
            if (url.contains("service")) {
                index = 1;
            } else if (url.contains("fund")) {
                index = 2;
            } else if (url.contains("insurance")) {
                index = 3;
            } else if (url.contains("mine")) {
                index = 4;
            }

            final String param = "child_tab";
            final String childTabValue = uri.getQueryParameter(param);
            if (!TextUtils.isEmpty(childTabValue)) {
                childTab = childTabValue;
            }

            return String.format("aldator://main/homepage?index=%d&child_tab=%s", index, childTab);
        }
        if(url.contains("points/exchange")){
            return "aldator://path/points/exchange";
        }


        // An app-scheme edit link keeps its query and gets the "app/" prefix. Any other edit link
        // drops its query and opens a bare editor.
        if (url.contains("post/edit")) {
            if(url.contains("aldator://post/edit")){
                return url.replace("aldator://post/edit", "aldator://app/post/edit");
            }else{
                return "aldator://app/post/edit";
            }

        }
        // This and the two mobile-binding renames rewrite url and fall through to later checks.
        if(url.contains("points/task")){
            url= url.replace("points/task", "path/points/task");
        }

        if (TextUtils.equals(url, "aldator://drataren/index") ) {
            return "aldator://main/homepage?index=0&child_tab=3";
        }

        if (url.contains("bind_mobile")) {
            url = url.replace("bind_mobile", "bindmobile");
        }

        if (url.contains("bindMobile")) {
            url = url.replace("bindMobile", "bindmobile");
        }
        // An "action..." scheme is replaced by the app scheme at its first occurrence, except
        // links containing "join", which open one fixed invest link.
        if (scheme != null && scheme.startsWith("action")) {
            if(url.contains("join")){
                return "aldator://invest?id=1000";
            }
            return url.replaceFirst("action", "aldator");
        }

        if (url.contains("myfund")) {
            return "aldator://fund/mine";
        }

        if (url.contains("comment://")) {
            final String pattern = "(\\w+)://(\\d+)\\?(.+)";
            Pattern formatted = Pattern.compile(pattern);
            Matcher matcher = formatted.matcher(url);
            if (matcher.matches()) {
                url = String.format("talicai://%s?id=%s&%s", matcher.group(1), matcher.group(2), matcher.group(3));
            }
        }

        // Comment paths, except note and notice comments and http links, move under app/post. This
        // is skipped only when the link's category query equals "0".
        if (url.contains("comment") &&
                !url.contains("note/comment") &&
                !url.contains("notice/comment") &&
                (scheme == null || !scheme.startsWith("http"))) {

            final String category = uri.getQueryParameter("category");

            if(category == null || !TextUtils.equals(category, "0")){
                url = url.replace("/comment", "/app/post/comment");
            }
        }

        // logic 1 => aldator://
        Set<String> safeSchemes = new HashSet<>(4);
        safeSchemes.add("aldator");
        safeSchemes.add("wwk");
        safeSchemes.add("http");
        safeSchemes.add("https");
        // Links already on the app scheme or http(s) stop here, keeping any rewrites made above.
        if (safeSchemes.contains(scheme)) {
            return url;
        }

        // logic 2 => Map<String, String>
        Map<String, String> urlRewriteMap = new HashMap<>();

        urlRewriteMap.put("fund://52", "aldator://fund/weeklychallenge");
        urlRewriteMap.put("fund://52/achievement", "aldator://fund/weeklychallenge/achievement");
        urlRewriteMap.put("fund://52/position", "aldator://fund/weeklychallenge/position");
        urlRewriteMap.put("fund://52/records", "aldator://fund/record");
        urlRewriteMap.put("fund://52/rounds", "aldator://fund/weeklychallenge/rounds");

        urlRewriteMap.put("points://mine/records", "aldator://points/records");

        String baseLink = url.split("\\?")[0];
        String rewritedUrl = urlRewriteMap.get(baseLink);
        if (rewritedUrl != null) {
            if (url.contains("?")) {
                rewritedUrl = String.format("%s%s", rewritedUrl, url.substring(url.indexOf("?")));
            }
            return rewritedUrl;
        }

        // logic 3 => xx://(d+)?q=""
        Set<String> queryIdSchemes = new HashSet<>();
        queryIdSchemes.add("post");
        queryIdSchemes.add("user");
        queryIdSchemes.add("group");
        queryIdSchemes.add("topic");
        queryIdSchemes.add("comment");
        queryIdSchemes.add("course");
        queryIdSchemes.add("lession");
        queryIdSchemes.add("chat");
        queryIdSchemes.add("invest");
        if (queryIdSchemes.contains(scheme)) {
            final String pattern = "(\\w+)://(\\d+)\\?(.+)";
            final Pattern formatted = Pattern.compile(pattern);
            final Matcher matcher = formatted.matcher(url);
            if (matcher.matches()) {
                url = String.format("talicai://%s?id=%s&%s", matcher.group(1), matcher.group(2), matcher.group(3));
                return url;
            }
        }
        // logic 3.2 => xx://(d+)
        if (queryIdSchemes.contains(scheme)) {
            final String pattern = "(\\w+)://(\\d+)";
            final Pattern formatted = Pattern.compile(pattern);
            final Matcher matcher = formatted.matcher(url);
            if (matcher.matches()) {
                url = String.format("talicai://%s?id=%s", matcher.group(1), matcher.group(2));
                return url;
            }
        }
        // logic 3.3 => xx://path without digits
        if (queryIdSchemes.contains(scheme)) {
            final Pattern formatted = Pattern.compile("(\\w+)://([^\\d]*)");
            final Matcher matcher = formatted.matcher(url);
            if (matcher.matches()) {
                url = String.format("aldator://%s/%s", matcher.group(1), matcher.group(2));
                url = url.replaceAll("/$", "").replaceAll("/\\?", "?");
                return url;
            }
        }


        // logic 4 => rank://
        if (TextUtils.equals(scheme, "rank")) {
            final String pattern = "rank://([a-zA-Z]+)";
            final Pattern formatted = Pattern.compile(pattern);
            final Matcher matcher = formatted.matcher(url);
            if (matcher.find()) {
                url = String.format("aldator://points/rank?rankType=%s", matcher.group(1));
                return url;
            }
        }

        if (TextUtils.equals(scheme, "fof")) {
            final String pattern = "fof://position\\?code=([\\w]+)";
            final Pattern formatted = Pattern.compile(pattern);
            final Matcher matcher = formatted.matcher(url);
            if (matcher.find()) {
                url = String.format("aldator://fof/position?code=%s", matcher.group(1));
                return url;
            }
        }

        // logic 5 => xx://path/(d+)
        Set<String> descendSchemes = new HashSet<>();
        descendSchemes.add("audio");
        descendSchemes.add("course");
        descendSchemes.add("fund"); // 基金
        descendSchemes.add("rank");
        if (descendSchemes.contains(scheme)) {
            final String pattern = "(\\w+)://([a-zA-Z_]*)/(\\d+)";
            final Pattern formatted = Pattern.compile(pattern);
            final Matcher matcher = formatted.matcher(url);
            if (matcher.find() && matcher.groupCount() == 3) {
                url = String.format("talicai://%s/%s?id=%s", matcher.group(1), matcher.group(2), matcher.group(3));
                if(url.contains("fund/detail")){
                    url = url.replace("id", "code");
                }
                return url;
            }
        }

        // logic 6 => xx://path
        Set<String> checkSchemes = new HashSet<>();
        checkSchemes.add("audio");
        checkSchemes.add("home");
        checkSchemes.add("service");
        checkSchemes.add("fund");
        checkSchemes.add("insurance");
        checkSchemes.add("mine");
        checkSchemes.add("notice");
        checkSchemes.add("settings");
        checkSchemes.add("monthlycoupon");
        checkSchemes.add("coupon");
        checkSchemes.add("myfund");  // 我的基金
        checkSchemes.add("mySaving");
        checkSchemes.add("wallet");
        checkSchemes.add("bindphone"); // 绑定手机号
        checkSchemes.add("addAddress");
        checkSchemes.add("points");
        checkSchemes.add("expert");
        checkSchemes.add("welfare");
        checkSchemes.add("bankcard"); // 银行卡页面
        checkSchemes.add("security");
        checkSchemes.add("subject");
        checkSchemes.add("popular");
        checkSchemes.add("post");
        checkSchemes.add("message");
        checkSchemes.add("fof");
        checkSchemes.add("mine");
        if (checkSchemes.contains(scheme)) {
            final String pattern = "(\\w+)://(.*)";
            final Pattern formatted = Pattern.compile(pattern);
            final Matcher matcher = formatted.matcher(url);
            if (matcher.find()) {
                if (TextUtils.equals("", matcher.group(2))) {
                    url = String.format("aldator://%s", matcher.group(1));
                } else {
                    url = String.format("aldator://%s/%s", matcher.group(1), matcher.group(2));
                }
            }
        }

        // A link that no rule matched comes back with any earlier in-place rewrites still applied.
        return url;
    }

    public static Uri buildRouteUri(String link, String scheme, String title) {
        String insertion = "page/";
        Uri uri = Uri.parse(link);
        if (TextUtils.isEmpty(uri.getHost())) {
            insertion += "tab/home";
        } else if (uri.getPathSegments().isEmpty()) {
            insertion += "app/";
        }


        // The source parameter is added before the insertion. It goes at the end, so it does not
        // move the insertion offset, which depends only on the scheme.
        String newLink = appendSourceParam(link, title);
        StringBuffer newLinkBuffer = new StringBuffer(newLink);
        newLinkBuffer.insert(scheme.length() + "//".length() + 1, insertion);
        return Uri.parse(newLinkBuffer.toString());
    }

    /**
     * Runs the same pipeline as handleLink's routing branch and returns the route without
     * navigating. The special-scheme, web and store branches are not applied.
     */
    public static Uri resolveRoute(String url) {
        String link = normalizeLink(url);
        link = rewriteLegacyLink(link);
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        return buildRouteUri(link, scheme, null);
    }

    public static void openInBrowser(Context activity, String link) {
        startActivityForUri(activity, link, Intent.ACTION_VIEW);
    }

    /**
     * Exceptions, such as no activity matching the intent, are swallowed, so callers cannot tell
     * whether anything opened.
     */
    public static void startActivityForUri(Context activity, String link, String action) {
        try {
            activity.startActivity(new Intent(action, Uri.parse(link)));
        } catch (Exception e) {
        }
    }

    /**
     * The ad title is added as "source" only for the site's own pages. An empty title adds
     * nothing, because appendQueryParam ignores empty values.
     */
    public static void openWebPage(Context context, String baseUrl, String title) {
        if (TextUtils.isEmpty(baseUrl)){
            return;
        }

        if (baseUrl.contains("finance-app.example")) {
            baseUrl = appendQueryParam(baseUrl, "source", title);
        }

        // The first listed fragment found anywhere in the URL selects the older web container.
        // Otherwise the current one is used.
        for (String path : oldWebPaths) {
            if (baseUrl.contains(path)) {
                ARouter.getInstance()
                        .build("/base/webpage/old")
                        .withString("baseUrl", baseUrl)
                        .navigation();
                return;
            }
        }

        ARouter.getInstance()
                .build("/base/webpage")
                .withString("baseUrl", baseUrl)
                .navigation();
    }

    /**
     * The display name comes from the local user cache. When the user is not cached, the profile
     * route receives a null name.
     */
    public static void openUserProfile(Context context, long userId) {
        DataCache instance = DataCache.getInstance(AldatorApplication.appContext);
        UserInfoExt userInfo = instance.getUserById(userId);

        String name;
        if (userInfo != null) {
            name = userInfo.getName();
        } else {
            name = null;
        }

        openUserProfileNamed(context, userId, name);
    }

    public static void openUserProfileNamed(Context context, long userId, String name) {
        ARouter.getInstance()
                .build("/path/user")
                .withLong("id", userId)
                .withString("user_name", name)
                .navigation();
    }

    /**
     * Returns the link unchanged when the title is null or empty. Otherwise it adds the title as
     * the "source" parameter through appendQueryParams.
     */
    @Nullable
    public static String appendSourceParam(String link, String adTitle) {
        if (TextUtils.isEmpty(adTitle)) {
            return link;
        }
        HashMap<String, String> appendQueryParams = new HashMap<>();
        appendQueryParams.put("source", adTitle);
        link = appendQueryParams(link, appendQueryParams);
        return link;
    }

    /**
     * Returns its argument unchanged.
     */
    public static String passThrough(String link) {
        return link;
    }



}
