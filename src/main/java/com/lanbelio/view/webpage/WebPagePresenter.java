/*
 * Turns the page's non-web links into native actions and moves data between the page and the host
 * through its IView, which forwards to the IWebPageClient. CustomWebView passes every navigation
 * to processUrlAction. Its actions read their arguments from the link's query and end in calls
 * such as onReceiveShareInfo, showPopWindow, onChangTopRightButton or client methods. Data flows
 * back to the page through javascript: urls (window.appInfo and dialog answers) and through
 * evaluateJavascript for the share data. The only state is the top right button's event and
 * eventInfo, written by setRightAction and read by onRightAction.
 */
package com.lanbelio.view.webpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Answers a page's native requests. A request is a link whose scheme is not a web one; its host
 * names the action and its query the arguments:
 * share (title, desc, icon, link, pic, show), close, toast (msg, duration), alert (id, title,
 * content, left, right), refresh (refresh), menu (image, event, eventInfo, removeTitle),
 * image (url), base64 (data), content (desc), miniprogram (extra). Any other such link is an app
 * link and goes to the host through IWebPageClient.loadNativeLink.
 */
public class WebPagePresenter implements WebPageContract.IPresenter {

    private final WebPageContract.IView view;
    /**
     * Set through setRightAction when the page changes the top right button, and read when the
     * button is tapped.
     */
    private String rightEvent;
    private String rightEventInfo;

    public WebPagePresenter(WebPageContract.IView view) {
        this.view = view;
    }

    /**
     * Read from the view on each use and may be null; each client call below checks it.
     */
    private IWebPageClient client() {
        return view.getWebPageClient();
    }

    void setRightAction(String event, String eventInfo) {
        this.rightEvent = event;
        this.rightEventInfo = eventInfo;
    }

    private static boolean isWebScheme(String scheme) {
        return scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)
                || "data".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme);
    }

    @Override
    public boolean processUrlAction(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (isWebScheme(uri.getScheme())) {
            return false;
        }
        // The host names the action; a link with no host runs the default branch with an empty
        // action.
        String action = uri.getHost() == null ? "" : uri.getHost();
        switch (action) {
            case "share":
                processShare(url);
                break;
            case "close":
                view.onFinish(url);
                break;
            case "toast":
                String duration = uri.getQueryParameter("duration");
                if (client() != null) {
                    // Only a non-empty, all-digit duration is parsed; the empty check is needed
                    // because isDigitsOnly returns true for empty text. For example, duration=1
                    // gives 1, while duration=long or no duration gives Toast.LENGTH_SHORT.
                    client().onAlertToast(uri.getQueryParameter("msg"),
                            TextUtils.isDigitsOnly(duration == null ? "" : duration) && !TextUtils.isEmpty(duration)
                                    ? Integer.parseInt(duration) : Toast.LENGTH_SHORT);
                }
                break;
            case "alert":
                if (client() != null) {
                    client().onAlertDialog(uri.getQueryParameter("id"), uri.getQueryParameter("title"),
                            uri.getQueryParameter("content"), uri.getQueryParameter("left"),
                            uri.getQueryParameter("right"));
                }
                break;
            case "refresh":
                if (client() != null) {
                    client().refreshPage(view, uri.getQueryParameter("refresh"));
                }
                break;
            case "menu":
                cutOutMenuData(url);
                break;
            case "image":
                showImg(uri.getQueryParameter("url"));
                break;
            case "base64":
                analysisBase64Data(url);
                break;
            case "content":
                showContent(uri.getQueryParameter("desc"));
                break;
            case "miniprogram":
                openMiniProgram(uri.getQueryParameter("extra"));
                break;
            default:
                if (client() != null) {
                    client().loadNativeLink(url);
                }
                break;
        }
        // Every non-web link is consumed, even one with an unknown action, so the WebView never
        // tries to load it.
        return true;
    }

    @Override
    public boolean canCurrentWebViewLoad(Context context, String url) {
        // Uses the same scheme test as processUrlAction.
        return isWebScheme(Uri.parse(url).getScheme());
    }

    @Override
    public String appendCustomInfoToUA(String UA, String WPico) {
        return TextUtils.isEmpty(WPico) ? UA : UA + " " + WPico;
    }

    @Override
    public void jumpExternalExplorer(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no app to open the url, nothing happens, instead of the start throwing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Pages of the app's own hosts get the app's identity as window.appInfo once they have loaded;
     * other pages get nothing.
     */
    @Override
    public void setAppDeviceInfo(String url) {
        if (!isAldatorHost(getHost(url))) {
            return;
        }
        JSONObject info = new JSONObject();
        info.put("appName", view.getAppName());
        info.put("appVersion", view.getAppVersion());
        info.put("apiVersion", view.getApiVersion());
        info.put("deviceId", view.getDeviceId());
        info.put("token", view.getToken());
        info.put("platform", "android");
        // The JSON object becomes a script object literal. On a CustomWebView this javascript: url
        // goes through its loadUrl, which sends no headers for it.
        view.loadUrl("javascript:window.appInfo=" + info.toJSONString() + ";");
    }

    @Override
    public void analysisShareData(String info) {
        // evaluateJavascript reports "null" when the script gave nothing back.
        if (TextUtils.isEmpty(info) || "null".equals(info)) {
            return;
        }
        try {
            Object parsed = JSON.parse(info);
            // The script returns JSON.stringify's text, and evaluateJavascript wraps that result
            // as a JSON string again. The first parse therefore gives a String that needs a second
            // parse.
            if (parsed instanceof String) {
                parsed = JSON.parse((String) parsed);
            }
            if (parsed instanceof JSONObject) {
                // Only the share fields reach the view; toShareInfo leaves out image, event and
                // eventInfo.
                DataInfo data = ((JSONObject) parsed).toJavaObject(DataInfo.class);
                view.onReceiveShareInfo(data.toShareInfo());
            }
        } catch (Exception e) {
            // A page without readable share data keeps whatever was shared before.
        }
    }

    @Override
    public void analysisDesData() {
        loadShareData();
    }

    @Override
    public void analysisMenuData(String url) {
        cutOutMenuData(url);
    }

    /** The share data carried in a request's query. */
    @Override
    public DataInfo getExternalShare(String url) {
        Uri uri = Uri.parse(url);
        DataInfo data = new DataInfo();
        data.title = uri.getQueryParameter("title");
        data.desc = uri.getQueryParameter("desc");
        data.icon = uri.getQueryParameter("icon");
        data.link = uri.getQueryParameter("link");
        data.pic = uri.getQueryParameter("pic");
        data.image = uri.getQueryParameter("image");
        data.event = uri.getQueryParameter("event");
        data.eventInfo = uri.getQueryParameter("eventInfo");
        return data;
    }

    @Override
    public void analysisBase64Data(String url) {
        String data = Uri.parse(url).getQueryParameter("data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ShareInfo info = new ShareInfo();
        info.setPicBase64(data);
        view.onReceiveShareInfo(info);
        // A share holding only the picture is sent to the view, then the share popup opens.
        view.showPopWindow();
    }

    @Override
    public void loadMenuData() {
        String url = view.getWebView().getUrl();
        if (!TextUtils.isEmpty(url)) {
            cutOutMenuData(url);
        }
    }

    @Override
    public void cutOutMenuData(String url) {
        // removeTitle is read here and compared with "1" in the overload.
        cutOutMenuData(getExternalShare(url), Uri.parse(url).getQueryParameter("removeTitle"));
    }

    @Override
    public void processShare(String url) {
        DataInfo data = getExternalShare(url);
        view.onReceiveShareInfo(data.toShareInfo());
        // The popup opens unless show is exactly 0. For example, show=0 only hands over the data,
        // and a missing show opens the popup.
        if (!"0".equals(Uri.parse(url).getQueryParameter("show"))) {
            view.showPopWindow();
        }
    }

    @Override
    public void loadMenuShareData(String url, DataInfo info) {
        if (info != null) {
            if (TextUtils.isEmpty(info.link)) {
                // A share without its own link falls back to the page url the menu came from.
                info.link = url;
            }
            view.onReceiveShareInfo(info.toShareInfo());
        }
    }

    @Override
    public void openFileChooserPage(Context context, int from) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The chooser result comes back through the activity with request code from; a context
        // that is not an Activity opens nothing.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(Intent.createChooser(intent, null), from);
        }
    }

    /** "share" is the only icon the button knows; any other name leaves the button as it is. */
    @Override
    public Drawable getRightIcon(String url) {
        if ("share".equals(url)) {
            return view.getAppContext().getResources().getDrawable(android.R.drawable.ic_menu_share);
        }
        return null;
    }

    @Override
    public String getHost(String url) {
        // null for an empty url; a url without a host also gives null.
        return TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
    }

    @Override
    public void onClose() {
        view.onFinish(null);
    }

    /** The app's main host and its subdomains. */
    @Override
    public boolean isAldatorHost(String host) {
        String mainHost = view.getAppMainHost();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(mainHost)) {
            return false;
        }
        String domain = mainHost.startsWith("www.") ? mainHost.substring(4) : mainHost;
        return host.equals(mainHost) || host.equals(domain) || host.endsWith("." + domain);
    }

    /** The top right button shares when its event is "share"; otherwise it opens its link. */
    @Override
    public void onRightAction() {
        if ("share".equals(rightEvent)) {
            view.showPopWindow();
        } else if (!TextUtils.isEmpty(rightEventInfo)) {
            if (isWebScheme(Uri.parse(rightEventInfo).getScheme())) {
                view.loadUrl(rightEventInfo);
            } else {
                processUrlAction(rightEventInfo);
            }
        }
    }

    @Override
    public void onReturn() {
        view.onFinish(null);
    }

    /** A picture opens as a page of its own. */
    @Override
    public void showImg(String url) {
        if (!TextUtils.isEmpty(url) && client() != null) {
            client().onOpenNewWebPage(view.getWebView().getContext(), url);
        }
    }

    @Override
    public void showContent(String description) {
        if (!TextUtils.isEmpty(description) && client() != null) {
            client().onAlertToast(description, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onConfirm(String uid) {
        answerDialog(uid, true);
    }

    @Override
    public void onCancel(String uid) {
        answerDialog(uid, false);
    }

    /** The page's dialog callback: window.nativeCallback(id, confirmed). */
    private void answerDialog(String uid, boolean confirmed) {
        // JSON.toJSONString quotes and escapes the id into a script string, and the && guard skips
        // the call when the page defines no nativeCallback. For example, id a1 confirmed runs
        // window.nativeCallback("a1",true).
        view.loadUrl("javascript:window.nativeCallback&&window.nativeCallback("
                + JSON.toJSONString(uid) + "," + confirmed + ");");
    }

    @Override
    public void openMiniProgram(String extra) {
        if (!TextUtils.isEmpty(extra) && client() != null) {
            // The extra text is passed unchanged to the client's native link handler.
            client().loadNativeLink(extra);
        }
    }

    /** Shows the top right button the data asks for; sNav "1" keeps the button without its text. */
    @Override
    public void cutOutMenuData(DataInfo parseObject, String sNav) {
        if (parseObject == null) {
            return;
        }
        // The view stores event and eventInfo for the button tap before it updates the button.
        view.onChangTopRightButton(parseObject.image, parseObject.event, parseObject.eventInfo,
                "1".equals(sNav));
        if ("share".equals(parseObject.event)) {
            // With a share event, the menu data also becomes the page's share data, linked to the
            // current url when it has no link of its own.
            loadMenuShareData(view.getWebView().getUrl(), parseObject);
        }
    }

    /**
     * Reads the share data of the loaded page: window.shareData when the page sets it, otherwise
     * its title, description meta and location.
     */
    @Override
    public void loadShareData() {
        String script = "(function(){if(window.shareData){return JSON.stringify(window.shareData);}"
                + "var d=document.querySelector('meta[name=description]');"
                + "return JSON.stringify({title:document.title,desc:d?d.content:'',link:location.href});})()";
        // The script always returns JSON text or nothing, and analysisShareData parses it.
        view.getWebView().evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                analysisShareData(value);
            }
        });
    }
}
