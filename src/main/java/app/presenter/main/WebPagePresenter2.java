/*
 * Presenter behind a WebView page: it rewrites and checks in-app links, syncs the session cookie,
 * runs JavaScript in the loaded page through view.loadUrl, and turns custom-scheme action URLs
 * into native work such as WeChat login and pay, saving images, the ID card camera and account
 * checks. handleActionUrl is the dispatcher, and its branches call the helper methods here.
 * Network calls go through addDisposable with an ErrorHandlingObserver bound to the view.
 * registerEvent wires app events back into the page: WeChat auth responses go to bindThirdParty,
 * integer events go to the page's pay callback, and redirect events load a new URL. The login
 * chain loginByWechat → SendAuth.Resp event → bindThirdParty depends on the state string starting
 * with "wechat_code_" followed by the original link.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GHSaveMoneyRecordsActivity;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.model.bean.event.RedirectType;
import com.aldator.talicaiclient.presenter.main.WebPageContract2;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.util.PermissionUtils;
import com.aldator.utils.OtherUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.api.TradeApi;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.core.config.PrefKeys;
import app.dialog.DialogClickAdapter;
import app.events.NotificationUtils;
import app.util.RxTransformers;
import app.util2.ClipboardHelper;
import app.util2.CookieUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import lib.camera.CameraHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.core.analytics.Analytics;

/**
 * desc: 网页页面P
 */
public class WebPagePresenter2 extends RxPresenter<WebPageContract2.View> implements WebPageContract2.Presenter {

    /**
     * 解析URL参数
     *
     * @param url
     */
    public final Map<String, String> parseQuery(Uri url) {
        // Returns an empty map when the URL has no query. Values stay percent-encoded because the
        // encoded query is split. For example, "a=1&b=13" gives {a=1, b=13}, a pair without '='
        // such as "flag" is skipped, and a repeated key keeps its last value.
        Map<String, String> map = new HashMap<>();
        String query = url.getEncodedQuery(); // a=1&b=13
        if (query == null) {
            return map;
        }
        String[] pairs = query.split("&"); // a=1
        for (String pair : pairs) {
            int separatorIndex = pair.indexOf("=");
            if (separatorIndex == -1) {
                // ignore
                String msg = "query: " + query;
                continue;
            }
            map.put(pair.substring(0, separatorIndex), pair.substring(separatorIndex + 1));
        }
        return map;
    }

    /**
     * Rebuilds the query string of url without any value of key, using the decoded values from
     * getQueryParameters and not re-encoding them. Example: ?a=1&sharePic=x&b=2 with key sharePic
     * gives "?a=1&b=2". If nothing is left, the result is the empty string with no leading '?'.
     */
    public static String buildQueryExcluding(Uri url, String key) {
        Set<String> queryNames = url.getQueryParameterNames();
        Iterator<String> it = queryNames.iterator();
        String result = "";
        while (it.hasNext()) {
            String queryName = it.next();
            List<String> queryValues = url.getQueryParameters(queryName);
            for (String queryValue : queryValues) {
                if (!key.equals(queryName)) {
                    if (TextUtils.isEmpty(result)) {
                        result = "?" + queryName + "=" + queryValue;
                    } else {
                        result += "&" + queryName + "=" + queryValue;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sends a WeChat authorization request whose state is "wechat_code_" followed by url. The
     * response comes back as a SendAuth.Resp event in registerEvent, which hands the state to
     * bindThirdParty so it can recover this url. Without the client installed, only an error
     * message is shown.
     */
    public final void loginByWechat(String url) {

        if (AldatorApplication.mWxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = String.format("wechat_code_%s", url);
            AldatorApplication.mWxApi.sendReq(req);

        } else {
            view.showErrorMsg("没有安装微信客户端");
        }
    }

    @Override
    public void trackViewScreen(String title, String url, String action) {
        Analytics.track(title, "$title", url, "$screen_name", action);
    }


    /**
     * Called with the code and state of a WeChat auth response. When the state holds an http link,
     * the "wechat_code_" prefix written by loginByWechat is cut off, and the remaining URL's next
     * parameter becomes the page to open after a successful bind; otherwise the current page is
     * reloaded.
     */
    public final void bindThirdParty(final String code, String url) {

        String nextUrl = null;
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            url = url.substring(url.indexOf("wechat_code_") + "wechat_code_".length());
            Uri uriNext = Uri.parse(url);
            nextUrl = uriNext.getQueryParameter("next");
        }

        //第三方登录
        final String finalNextUrl = nextUrl;
        // The bind request is the page parameters from getPageParams(-1) plus the auth code.
        Map<String, Object> param = getPageParams(-1);
        param.put("code", code);
        addDisposable(ApiClient.getAccountApi().bindThird(param)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {

                    @Override
                    public void onNext(Object data) {
                        //第三方登录成功
                        //是否存在nextUrl 存在nextUrl，执行openLink
                        if (!TextUtils.isEmpty(finalNextUrl)) {
                            LinkRouter.openLink(view.getHoldActivity(), finalNextUrl);
                        } else {
                            if (view != null) {
                                view.onReload();
                            }
                        }
                    }
                }));
    }

    /** 站内链接：http 类型会被替换成 https，并添加相关参数 */
    @Override
    public String changeToHttps(String url) {
        // Only links on an accepted host (see isAldatorHost) are rewritten; other links skip
        // straight to appendParams.
        if (url != null && isAldatorHost(url)) {
            url = ClipboardHelper.toHttps(url);
            if (url.contains("test.") || url.contains("pre.") || url.contains("www.")) {
                Uri uri = Uri.parse(url);
                url = url.replace(String.format("%s://%s", uri.getScheme(), uri.getHost()), PrefKeys.ApiConfig.baseUrl);
            }

            final String baseUrl = PrefKeys.ApiConfig.baseUrl;
            if (baseUrl.contains("www.webapp.example")) {
                url = url.replace("test.", "www.");
            }
            if (baseUrl.contains("pre.webapp.example")) {
                url = url.replace("test.", "pre.");
            }
        }

        return appendParams(url);
    }

    @Override
    public String appendParams(String url) {
        // Only links whose path contains /mobile/ get the cm parameter, set to the app's market
        // value; other links are returned unchanged.
        if (url.contains("/mobile/")) {
            url = LinkRouter.appendQueryParam(url, "cm", AldatorApplication.instance.getMarket());
        }
        return url;
    }

    @Override
    public void getSessionId(String url) {
        // Same as the two-argument form with reload false, so a finished session fetch calls
        // onReload rather than loadPage.
        getSessionId(url, false);
    }

    /** 获取session，然后设置WebView的cookie */
    @Override
    public void getSessionId(final String url, final boolean reload) {
        // Returns without touching the page when the URL is off the accepted hosts or the user is
        // logged out, so neither loadPage nor onReload runs in those cases.
        if (!isAldatorHost(url)) {
            return;
        }
        if (!AldatorApplication.isLogin()) {
            return;
        }
        addDisposable(ApiClient.getSessionApi().getSessionId()
                .compose(RxTransformers.unwrapResponse2Flowable())
                .subscribeWith(new ErrorHandlingObserver<JSONObject>(view) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Writes the returned session_id and the stored user_id into the WebView
                        // cookie for this URL before the page is shown again.
                        String session = jsonObject.getString("session_id");
                        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                        CookieUtils.syncSessionCookie(url, session, userId);
                    }

                    // Completion and error end in the same reload step, so the page is shown again
                    // even when the session request fails; onError does this without calling
                    // super.onError.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (reload) {
                            view.loadPage(url);
                        } else {
                            view.onReload();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (reload) {
                            view.loadPage(url);
                        } else {
                            view.onReload();
                        }
                    }
                }));
    }

    @Override
    public String processPDFPath(String url) {
        return url;
    }

    @Override
    public boolean isAldatorHost(String url) {
        // Empty input, or a URL that parses without a host, is rejected. A match is the exact main
        // host, any subdomain of it by suffix, or the listed short-link host; a host that only
        // contains the name elsewhere does not match.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("webapp.example") || host.endsWith(".webapp.example") || host.equals("t.cn"));
    }

    @Override
    public void loadBackInfo(int backNum) {
        // Does nothing while no view is attached. The script sets APP_CLOSE_FLAG to backNum, calls
        // the page's own onBack if it has one, and then reports APP_BACK_NO_ACTION through
        // tlcJsInvoker.onBack. If that throws, for example because the name is undefined, it
        // reports 0 instead.
        if (null != view)
            view.loadUrl("javascript:function modifyClosePageFlag(){" + String.format("%s=%d", "APP_CLOSE_FLAG", backNum) + ";};"
                    + "modifyClosePageFlag();function canBack(){tlcJsInvoker.onBack(APP_BACK_NO_ACTION);};"
                    + "try{onBack();}catch(err){};try{canBack()}catch(err){tlcJsInvoker.onBack(0);};");
    }

    public final void checkFund52Challenge() {
        // Fetches all weekly challenge records and reduces them to one code before any UI step.
        view.showLoading();
        addDisposable(ApiClient.getFundApi().getFund52ChallengeAll()
                .compose(RxTransformers.unwrapFlowable())
                .map(new Function<List<Fund52TradeBean>, Integer>() {
                    @Override
                    public Integer apply(List<Fund52TradeBean> data) {
                        // 0 无记录，1 存在状态为1的记录，2 其他
                        int whichType = 0;
                        // A status of 1 anywhere wins and stops the loop, and any other record
                        // leaves 2. Example: statuses [2, 1] give 1, [3] gives 2, and an empty
                        // list keeps 0.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getStatus() == 1) {
                                whichType = 1;
                                break;
                            } else {
                                whichType = 2;
                            }
                        }
                        return whichType;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<Integer>(view) {
                    @Override
                    public void onNext(Integer data) {
                        // With no records, only the setting page opens. Otherwise, the per-user
                        // introduce flag is stored as true and the challenge route opens. In both
                        // cases the web page is finished afterwards.
                        if (data == 0) {
                            // 只展示页面
                            RouteNavigator.open52PlanSetting();
                        } else {
                            // 已经开启过
                            AldatorApplication.setSharedPreferences(String.format("tlc_fund_52_introduce_%d", AldatorApplication.getCurrentUserId()), true);
                            ARouter.getInstance().build("/fund/weeklychallenge").navigation();
                        }
                        view.finishPage();
                    }
                }));
    }

    /**
     * Logged-out users go to the login screen, and logged-in users go on to verifyFundAccount and
     * from there to checkFund52Challenge.
     */
    public final void verifyFundAccountIfLogin() {
        // 跳转之前检查是否已登录，没有登录的话，到登录页面去。
        if (!AldatorApplication.isLogin()) {
            LoginRegistActivity.invoke(view.getContext(), true, 1);
        } else {
            verifyFundAccount();
        }
    }

    public final void injectScript(String url, String searchPath) {
        // Runs only on accepted hosts: it adds a script element whose data field carries the
        // stored token value and whose src is searchPath, then appends it to the document body.
        if (isAldatorHost(url)) {
            String data = AldatorApplication.getSharedPreferences("token");
            runJs(String.format("javascript:function btnClick(){var script = document.createElement('script');script.type='text/javascript';script.id='test001';script.data='%s'; script.src='%s';document.body.appendChild(script);};btnClick();", data, searchPath));
        }
    }

    @Override
    public void processInsuranceFeedback(String url) {
        // Loads the fixed patch script into the page through injectScript, so it also needs an
        // accepted host.
        injectScript(url, "https://static.webapp.example/app/js/webapp_patch.js");
    }

    public final void verifyLoginAccount(String url) {
        if (!AldatorApplication.isLogin()) {
            LoginRegistActivity.invoke(view.getContext(), true, 1);
        } else {
            verifyAccount(url);
        }
    }

    /**
     * All script injection goes through here. loadUrl with a javascript: URL runs the script in
     * the current page, and the call is dropped when no view is attached.
     */
    public final void runJs(final String js) {
        if (null != view) {
            view.loadUrl(js);
        }
    }

    /** 隐藏标题 */
    @Override
    public void hideWebTitle(String url) {
        // Only pages whose URL contains the one listed external domain are changed. The injected
        // style hides .vux-header, and any script error is swallowed by the try/catch.
        if (!url.contains("digitalin.com.cn")) {
            return;
        }
        runJs("javascript:try{var tlc_style = document.createElement('style');tlc_style.type = 'text/css';tlc_style.innerHTML=\".vux-header{ display:none }\";document.body.appendChild(tlc_style);}catch(e){}");
    }

    /**
     * onShow是APP监测到页面出现时，触发生命周期，对应于js的Function。onShow可以携带参数
     */
    @Override
    public void injectOnShowJs(String url) {
        // Runs for accepted hosts and for the one other listed domain. The && chain calls
        // window.lcgc.onShow only if each part exists, so pages without that hook raise no error.
        if (!TextUtils.isEmpty(url) && (isAldatorHost(url) || url.contains("jijindou.com"))) {
            runJs("javascript:function onResume(){var script = window && window.lcgc && window.lcgc.onShow && window.lcgc.onShow();};onResume();");
        }
    }


    @Override
    public void changePushPermissionState() {
        // Passes the current notification-enabled boolean into the page's setPushPermissionState
        // hook, guarded the same way as the other lcgc calls.
        runJs("javascript:window && window.lcgc && window.lcgc.setPushPermissionState && window.lcgc.setPushPermissionState(" + NotificationUtils.isNotificationEnabled(view.getContext()) + ")");
    }

    public final void payByWechat(String packageValue) {
        if (AldatorApplication.mWxApi.isWXAppInstalled()) {
            try {
                // packageValue is the whole action URL. It is URL-decoded first, then each PayReq
                // field is read from the query parameter of the same lower-case name. Any
                // exception while decoding or parsing is printed, and no request is sent.
                String result = URLDecoder.decode(packageValue, "UTF-8");
                Uri uri = Uri.parse(result);

                PayReq request = new PayReq();
                request.appId = uri.getQueryParameter("appid");
                request.partnerId = uri.getQueryParameter("partnerid");
                request.prepayId = uri.getQueryParameter("prepayid");
                request.packageValue = uri.getQueryParameter("package");
                request.nonceStr = uri.getQueryParameter("noncestr");
                request.timeStamp = uri.getQueryParameter("timestamp");
                request.sign = uri.getQueryParameter("sign");

                AldatorApplication.mWxApi.sendReq(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view.showErrorMsg("没有安装微信客户端");
        }
    }

    /**
     * Shows a two-button dialog where only the right button has an action, which opens the
     * security route for a result with request code 1.
     */
    public final void showSecurityDialog() {

        NormalDialog dialog = new NormalDialog(view.getHoldActivity());
        final BaseAlertDialog<NormalDialog> baseAlertDialog = dialog.title("安全设置未完成")
                .content("为保证您的资金安全，请立即前往设置")
                .style(1)
                .btnText("取消", "立即设置")
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#007AFF"))
                .btnTextSize(17, 17)
                .widthScale(0.73f);
        baseAlertDialog.show();
        baseAlertDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                ARouter.getInstance().build("/invest/security").navigation(view.getHoldActivity(), 1);
            }
        });

    }

    /**
     * 将 base64 图片数据（逗号之后的部分）解码为 Bitmap
     */
    public final Bitmap decodeBase64Image(String data) {
        String parts[] = data.split(",");
        // Expects a data URI such as "data:image/png;base64,<data>" and decodes the second
        // comma-separated part. Input without a comma makes parts[1] throw
        // ArrayIndexOutOfBoundsException.
        byte[] decodedString = Base64.decode(parts[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /** 保存图片到相册：base64 数据直接解码，否则先加载图片 */
    public final void saveImage(String data) {
        // Any string containing base64 is decoded locally. Other values are treated as an image
        // URI that ImageLoader fetches into a throwaway ImageView, and the loaded bitmap is saved
        // in onLoadingComplete. Both paths report success or failure through showErrorMsg.
        if (data.contains("base64")) {
            Bitmap bitmap = decodeBase64Image(data);
            OtherUtil.saveImageToPicturesDir(AldatorApplication.appContext, bitmap, new OtherUtil.SaveImageListener() {
                @Override
                public void saveSuccess() {
                    view.showErrorMsg("该图片已保存到手机相册");
                }

                @Override
                public void saveFaile() {
                    view.showErrorMsg("保存失败");
                }
            });

        } else {
            ImageView imageView = new ImageView(view.getHoldActivity());
            ImageLoader.getInstance().displayImage(data, imageView, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View targetView, Bitmap loadedImage) {
                    OtherUtil.saveImageToPicturesDir(AldatorApplication.appContext, loadedImage, new OtherUtil.SaveImageListener() {
                        @Override
                        public void saveSuccess() {
                            view.showErrorMsg("该图片已保存到手机相册");
                        }

                        @Override
                        public void saveFaile() {
                            view.showErrorMsg("保存失败");
                        }
                    });
                }
            });

        }

    }

    @Override
    public void savePicture(final String url, final String pictureBase64) {
        // Requests the storage permission group first, and the save happens only in onGranted.
        PermissionUtils permissionUtils = PermissionUtils.permission("android.permission-group.STORAGE");
        permissionUtils.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                final String data;
                // Without pictureBase64, the image source is the pic parameter of the action URL,
                // read still percent-encoded by parseQuery.
                if (TextUtils.isEmpty(pictureBase64)) {
                    Uri picUri = Uri.parse(url);
                    Map<String, String> params = parseQuery(picUri);
                    data = params.get("pic");
                } else {
                    data = "";
                }
                ((SimpleActivity) view).getContentView().postDelayed(new Runnable() {
                    // Runs 200 ms later on the content view of the view, which is cast to
                    // SimpleActivity, so the view must be that type.
                    @Override
                    public void run() {
                        saveImage(data);
                    }
                }, 200);
            }

            @Override
            public void onDenied() {
                ((SimpleActivity) view).getContentView().postDelayed(new Runnable() {
                    // A denial shows the never-ask-again dialog 300 ms later through the same
                    // cast.
                    @Override
                    public void run() {
                        view.showNeverAskAgainDialog();
                    }
                }, 300);
            }
        });
        permissionUtils.request();
    }

    public final void openIdCardCamera(Uri url) {
        String cardSide = url.getQueryParameter("type");

        // A type parameter of "back" selects camera type 2; anything else, including a missing
        // parameter, selects 1. setImageBase64 maps these numbers back to front and back.
        int type = 1;
        if (TextUtils.equals(cardSide, "back")) {
            type = 2;
        }
        CameraHelper.getInstance(view.getHoldActivity())
                .openCamera(type);
    }

    /**
     * 将身份证照片的 base64 数据回传给页面
     */
    @Override
    public void setImageBase64(String base64Str, int type) {
        // The base64 string is placed inside single quotes in the script; type 1 is sent as front,
        // and any other value as back.
        runJs("javascript:window && window.lcgc && window.lcgc.onReceiveIDCardCameraResult && window.lcgc.onReceiveIDCardCameraResult('" + base64Str + "', '" + (type == 1 ? "front" : "back") + "')");
    }


    /**
     * 处理action类型URL
     */
    @Override
    public boolean handleActionUrl(String originalUrl, String url, String pictureBase64) {
        // Returns true when the URL was handled here and false when it was not consumed. Branches
        // are tested top to bottom and the first match wins, so a URL that fits several tests,
        // such as one containing both save/pic and login?next=, goes to the earlier branch.
        if (view == null) {
            return false;
        }
        if (url.startsWith("jacascript")) {
            return false;
        }
        Uri uri = Uri.parse(url);

        // This action is consumed with no work, so the method returns true for it.
        if (url.equals("action://fundRiskCompleted")) {
        } else if (url.startsWith("wwk://title")) {
            String title = uri.getQueryParameter("t");
            if (!TextUtils.isEmpty(title)) {
                view.setTitleText(title);
            }
        } else if (url.contains("save/pic")) {
            savePicture(url, pictureBase64);
        } else if (url.startsWith("action://goback")) {
            view.goBack();
        } else if (url.startsWith("webapp://invest?id") || url.contains("action://join") ||
                url.contains("/auth/save")) {
            // 跳转之前检查是否已登录，没有登录的话，到登录页面去。
            String originUrl = url;
            // The join action is rewritten to the fixed invest link with id 1000 before the login
            // and account check, and verifyAccount later reads that id.
            if (url.contains("action://join")) {
                originUrl = "webapp://invest?id=1000";
            }
            verifyLoginAccount(originUrl);
        } else if (url.startsWith("fund://52") || url.startsWith("webapp://fund/weeklychallenge")) {
            verifyFundAccountIfLogin();
        } else if (url.startsWith("webapp://bind_third")) {
            loginByWechat(url);
        } else if (url.startsWith("webapp://post/edit") && url.contains("base64")) {
            PrefKeys.sharePic = parseQuery(uri).get("sharePic");
            // 先去掉链接中的图片，再拼接所需链接
            url = "webapp://post/edit" + buildQueryExcluding(uri, "sharePic") + "&sharePic=base64";
            LinkRouter.openLink(view.getContext(), url);
        } else if (url.startsWith("wwk://wxpay")) {
            // The whole action URL is passed on, and payByWechat reads the pay fields from its
            // query.
            payByWechat(url);
        } else if (url.startsWith("wwk://alipay") || url.startsWith("webapp://alipay")) {
            view.aliPay(url);
        } else if (url.startsWith("wwk://setting/push_permission")) {
            // If notifications are off, the system dialog is shown; if they are on, the current
            // state is sent back to the page.
            if (!NotificationUtils.isNotificationEnabled(view.getContext())) {
                NotificationUtils.showNotificationDialog(view.getContext());
            } else {
                changePushPermissionState();
            }
        } else if (url.contains("login?next=")) {
            // Logged-in users go straight to next, and other users get the full login link routed
            // through LinkRouter.handleLink.
            String next = uri.getQueryParameter("next");
            if (AldatorApplication.isLogin()) {
                LinkRouter.openLink(view.getContext(), next);
            } else {
                LinkRouter.handleLink(view.getContext(), url, "Web页");
            }
        } else if (url.contains("idcard_camera")) {
            openIdCardCamera(uri);
        } else {
            // 站内外链处理
            if (!url.contains("webapp.example") && url.startsWith("http")) {
                return false;
            } else {
                return LinkRouter.openLink(view.getContext(), url);
            }

        }
        return true;
    }


    @Override
    public boolean shouldRefresh(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // True only when the refresh query parameter is exactly "1"; empty input gives false.
        return "1".equals(uri.getQueryParameter("refresh"));
    }


    @Override
    public boolean parseNeedLoginData(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // getQueryParameter throws UnsupportedOperationException for a non-hierarchical URI such
        // as a mailto: link, so that case is caught and reported as false.
        try {
            return "1".equals(uri.getQueryParameter("share_need_login"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void verifyFundAccount() {
        // Shows the loading state and hands off to checkFund52Challenge, which shows loading again
        // before its request.
        view.showLoading();

        checkFund52Challenge();
    }

    @Override
    public void verifyAccount(final String url) {
        // The id query parameter is the activity id. When it equals TradeApi.CHANNEL_1000, the
        // flow ends on the savings records screen instead of reopening url.
        Uri uri = Uri.parse(url);
        final String activityId = uri.getQueryParameter("id");
        boolean isOnlySave = TextUtils.equals(activityId, TradeApi.CHANNEL_1000);

        view.showLoading();
        addDisposable(ApiClient.getAccountApi().verifyAccount2()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<AccountBean>(view) {
                    @Override
                    public void onNext(AccountBean data) {
                        // Copies the activity id and the person's id number and name into the
                        // bean's other fields before the checks.
                        data.setActivity_id(activityId);
                        data.setIdCard(data.getPerson_ricn());
                        data.setUserName(data.getPerson_name());
                        // 是否已关联账户
                        if (!data.isRelated()) {
                            showSecurityDialog();
                        } else if (!data.isAuthenticated()) {
                            showSecurityDialog();
                        } else {
                            // 是否存在重复手机号，如果有则展示唯一性检验页
                            if (!TextUtils.isEmpty(data.getGuihuaMobile())) {
                                ARouter.getInstance().build("/path/phone")
                                        .withString("activity_id", activityId)
                                        .withString("phone_number", data.getGuihuaMobile()).navigation();
                            } else {
                                long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                                if (!isOnlySave) {
                                    // Marks the product rule as seen per user and activity; for
                                    // example, user 42 and activity 7 give the key
                                    // tlc_tdr_product_rule_42_7. The save-only branch uses the
                                    // tlc_product_rule_ prefix instead.
                                    AldatorApplication.setSharedPreferences(String.format("tlc_tdr_product_rule_%d_%s", userId, activityId), true);
                                    LinkRouter.openLink(view.getContext(), url);
                                } else {
                                    AldatorApplication.setSharedPreferences(String.format("tlc_product_rule_%d_%s", userId, activityId), true);
                                    // 省钱活期
                                    GHSaveMoneyRecordsActivity.invoke(view.getHoldActivity());
                                }
                                // The page finishes only on this path, after the flag is stored
                                // and the next screen is started.
                                view.finishPage();
                            }
                        }
                    }
                }));
    }

    @Override
    public void registerEvent() {
        // Adds three event subscriptions after the base class registration.
        super.registerEvent();

        subscribeEvent(RedirectType.class, new Consumer<RedirectType>() {
            @Override
            public void accept(RedirectType redirectType) throws Exception {
                String url = redirectType.mRedirectUrl;

                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    final String redirectUrl = String.format("%s://%s%s", uri.getScheme(), uri.getHost(), uri.getPath());
                    view.clearHistory();
                    runJs(redirectUrl);
                }
            }
        });

        subscribeEvent(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer errorCode) {
                // Integer events are treated as the WeChat pay result code and passed to the
                // page's onWXPay hook.
                String fun = "javascript:window && window.lcgc && window.lcgc.onWXPay && window.lcgc.onWXPay(" + errorCode + ")";
                runJs(fun);
            }
        });

        subscribeEvent(SendAuth.Resp.class, new Consumer<SendAuth.Resp>() {
            @Override
            public void accept(SendAuth.Resp response) throws Exception {
                // The state is the "wechat_code_" string set in loginByWechat, so bindThirdParty
                // can recover the link the login started from.
                bindThirdParty(response.code, response.state);
            }
        });


    }
}
