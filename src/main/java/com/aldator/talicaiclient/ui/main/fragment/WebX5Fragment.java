/*
 * A fragment that shows a web page inside a web view, with the start URL taken from its arguments.
 * It adds the app name and version to the user agent, turns on JavaScript, zoom, storage and
 * geolocation, and makes the back key step through web history. Clicked links are routed in a
 * fixed order: listed app schemes open external apps, "aldator" links go to LinkRouter, and other
 * links either load in place or open WebWorthActivity, depending on which activity hosts the
 * fragment. newInstance must supply the URL, initParamsAndView runs the setup, and onDestroyView
 * destroys the web view.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.lanbelio.android.PackageUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.ui.main.activity.WebWorthActivity;
import com.aldator.utils.PromptManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.util2.LinkRouter;

/**
 * 腾讯x5的webview控件
 */
public class WebX5Fragment extends SimpleFragment {

    /**
     * Argument key for the start URL, written by newInstance and read back in initWebView.
     */
    public static final String URL_STR = "baseUrl";

    /**
     * Filled by WebX5Fragment_ViewBinding and set back to null by its unbind, which is why
     * onDestroyView checks for null.
     */
    @BindView(R.id.webview)
    public WebView webView;

    private void initWebView() {
        Bundle arguments = getArguments();
        // Stays empty when the fragment has no arguments, for example when it was built without
        // newInstance.
        String baseUrl = "";
        if (arguments != null) {
            baseUrl = arguments.getString(URL_STR);
        }
        String name = PackageUtils.getAppName();
        String version = PackageUtils.getVersionName();
        WebSettings settings = webView.getSettings();
        // For example, an app name "App" and version "1.2" give "App/1.2".
        String userAgent = String.format("%s/%s", name, version);
        if (!TextUtils.isEmpty(userAgent)) {
            String ua = settings.getUserAgentString();
            // The app tag goes after the engine's default string, so "Mozilla/5.0 ..." becomes
            // "Mozilla/5.0 ... App/1.2" and pages can still detect the browser.
            ua = appendCustomInfoToUA(ua, userAgent);
            settings.setUserAgentString(ua);
        }
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // Geolocation permission data is kept in the app-private "database" directory; a null
        // context here would throw.
        settings.setGeolocationDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is handled. It goes back in web history when there is
                // history; otherwise returning false lets the host activity handle Back normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return false;
            }
        });
        WebView view = webView;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is not handled here, so the web view carries on with its default
                // loading.
                if (url == null) return false;

                // App schemes are checked first because the web view cannot load them; returning
                // true stops the load after the intent is fired.
                if (notHttpUrl(url)) {
                    openOtherApp(url);
                    return true;
                }

                // The router's return value decides whether the web view skips the load.
                if (url.startsWith("aldator")) {
                    return LinkRouter.openLink(mView.getContext(), url);
                } else {
                    if (getActivity() instanceof WebWorthActivity) {
                        return url.startsWith("wwk") || url.startsWith("timi");
                    } else {
                        if(url.startsWith("wwk") || url.startsWith("timi")) {

                        } else {
                            WebWorthActivity.invoke(AldatorApplication.appContext, url);
                        }
                        return true;
                    }
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
            }
        });
        // Page titles only reach the host when it is a WebWorthActivity, which shows them in its
        // title bar; other hosts ignore them.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                if (getActivity() instanceof WebWorthActivity) {
                    ((WebWorthActivity) getActivity()).setTitleText(s);
                }
            }
        });
        JSHookAop.loadUrl(view, baseUrl);
        view.loadUrl(baseUrl);
    }

    /**
     * The given string is stored under URL_STR and becomes the page loaded in initWebView.
     */
    public static WebX5Fragment newInstance(String str) {
        WebX5Fragment webX5Fragment = new WebX5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_STR, str);
        webX5Fragment.setArguments(bundle);
        return webX5Fragment;
    }

    /**
     * Case-sensitive prefix match against a fixed list of external schemes, so "tel:123" matches
     * but "TEL:123" does not.
     */
    private boolean notHttpUrl(String url) {
        return url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")
                || url.startsWith("dianping://") || url.startsWith("tbopen://") || url.startsWith("openapp.jdmobile://") || url.startsWith("tmast://") || url.startsWith("pinduoduo://");

    }

    /**
     * Any failure to start the activity, such as no installed app handling the scheme, shows a
     * toast instead of crashing.
     */
    private void openOtherApp(String url) {
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            startActivity(intent);
        }catch(Exception e) {
            PromptManager.showAppToast(getActivity(), "未安装对应三方App");
        }
    }

    /**
     * A null ua becomes an empty string, so the result starts with a single space, e.g. "
     * App/1.2".
     */
    public String appendCustomInfoToUA(String ua, String customUA) {
        return String.format("%s %s", ua == null ? "" : ua, customUA);
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the super call.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // All web view setup happens here, so the bound webView must already be present.
        initWebView();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public int getLayoutResID() {
        // This layout must contain R.id.webview, which the binding class needs.
        return R.layout.fragment_x5_webview;
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }
}
