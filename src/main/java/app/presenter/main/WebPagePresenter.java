package app.presenter.main;

import com.aldator.network.ApiClient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GHSaveMoneyRecordsActivity;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.main.WebPageContract;
import com.aldator.utils.OtherUtil;
import com.aldator.view.CoursePopupWindow;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.api.TradeApi;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.core.config.PrefKeys.ApiConfig;
import app.util.RxTransformers;
import app.util2.ClipboardHelper;
import app.util2.CookieUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import app.core.config.PrefKeys;
import app.events.RxBus;

public class WebPagePresenter extends RxPresenter<WebPageContract.View> implements WebPageContract.Presenter {
    /**
     * Only URLs that pass isAldatorHost are changed. They go through ClipboardHelper.toHttps, and
     * if the result contains a test. or pre. marker, its scheme and host are swapped for
     * ApiConfig.baseUrl. Null URLs and other hosts come back unchanged.
     */
    @Override public String changeToHttps(String url) {
        if (url != null && isAldatorHost(url)) {
            url = ClipboardHelper.toHttps(url);
            if (url.contains("test.") || url.contains("pre.")) {
                Uri uri = Uri.parse(url);
                String baseUrl = String.format("%s://%s", uri.getScheme(), uri.getHost());
                url = url.replace(baseUrl, ApiConfig.baseUrl);
            }
        }
        return url;
    }

    /**
     * For a logged-in user, fetches a session id and writes it into the cookies for this URL along
     * with the stored user id, then reloads the page. The reload runs on completion and also on
     * error, so the page is shown either way. A logged-out user gets neither a request nor a
     * reload.
     */
    @Override public void getSessionId(final String url) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        addDisposable(ApiClient.userApi().getSessionId()
                .compose(RxTransformers.<JSONObject>unwrapResponse2Flowable()).subscribeWith(new ErrorHandlingObserver<JSONObject>(view) {

            @Override public void onNext(JSONObject jsonObject) {
                String sessionId = jsonObject.getString("session_id");
                long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                CookieUtils.syncSessionCookie(url, sessionId, userId);
            }

            @Override public void onComplete() {
                super.onComplete();
                view.onReload();
            }

            @Override public void onError(Throwable error) {
                view.onReload();
            }
        }));
    }

    /**
     * True only when the refresh query parameter is exactly 1: ?refresh=1 gives true, while
     * refresh=true or a missing parameter gives false.
     */
    @Override public boolean shouldRefresh(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String refresh = uri.getQueryParameter("refresh");
        return "1".equals(refresh);
    }

    /**
     * Returns true for links it consumes. Plain external http pages are recorded on the view and
     * get false, and other links return whatever LinkRouter.openLink returns. With no view
     * attached nothing is handled.
     */
    @Override public boolean handleActionUrl(String originUrl, String url, String origImg) {
        if (view == null){
            return false;
        }
        Uri uri = Uri.parse(url);
        // android.net.Uri throws on getQueryParameter for opaque URIs such as mailto:, so the open
        // flag is read only from hierarchical ones. open=new starts a new web page screen and
        // open=external hands the URL to the browser.
        String openType = uri.isHierarchical() ? uri.getQueryParameter("open") : null;
        if (openType != null) {
            if (openType.equals("new")) {
                ARouter.getInstance().build("/base/webpage").withString("baseUrl", url).navigation();
                return true;
            } else if (openType.equals("external")) {
                LinkRouter.openInBrowser(view.getContext(), url);
                return true;
            }
        }

        // The checks run top to bottom and the first match wins, so the exact fundRiskCompleted
        // action is consumed before any prefix check below can see it.
        if(url.equals("action://fundRiskCompleted")){
            return true;
        }else if (url.startsWith("action://share")) {
            processShare(url, originUrl);
        } else if (url.startsWith("action://save/pic")) {
            savePicture(url, origImg);
        } else if (url.startsWith("action://dismiss")) {
            view.finishPage();
        } else if (url.startsWith("action://goback")) {
            view.goBack();
        } else if (url.startsWith("gh://web/close")) {
            view.finishPage();
            // The close URL is also posted on RxBus, so other subscribers receive the page's close
            // request.
            RxBus.getInstance().post(url);
        } else if (url.startsWith("aldator://invest?id")) {
            checkLoginAndVerify(url);
            return true;
        } else if (url.startsWith("fund://52")) {
            openFundAccount();
            return true;
        } else if(url.startsWith("aldator://bind_third")){
            bindWechat(url);
        } else if ((url.contains(".apk") || url.contains("download") || url.contains("lkme.cc")) && jumpExternalExplorer(url)) {
            return true;
        } else if (!url.startsWith("http://www.mainsite.example") && !url.startsWith("https://www.mainsite.example") && url.startsWith("http")) {
            view.setUrls(url);
            String newShareUrl = url;
            // For a URL with & but no ?, everything from the first & on is cut for sharing, so
            // page&x=1&y=2 becomes page.
            if (url != null && !url.contains("?") && url.contains("&")) {
                newShareUrl = url.replaceAll("&.*", "");
            }
            view.setShareUrl(newShareUrl);
            return false;
        }
        else {
            // The remaining URLs go to LinkRouter, including the site's www pages and custom
            // schemes; http ones are also set as the share URL first.
            if (url.startsWith("http")) {
                view.setShareUrl(url);
            }
            return LinkRouter.openLink(view.getContext(), url);
        }
        // Branches without their own return (share, save picture, dismiss, go back, close, bind)
        // fall through to here and report the URL as handled.
        return true;
    }

    /**
     * A logged-out user is sent to quick login, flagged as coming from the save flow, and no
     * verification runs.
     */
    private void checkLoginAndVerify(String url) {
        if (!AldatorApplication.isLogin()) {
            ARouter.getInstance()
                    .build("/path/login")
                    .withInt("quick", 1)
                    .withBoolean("from_gh_save", true)
                    .navigation();
        } else {
            verifyAccount(url);
        }
    }

    /**
     * Reads the activity id from the id query parameter, checks the account on the server and
     * routes by its state. Accounts that are not related or not authenticated go to identity
     * verification. Authenticated ones with a non-empty getGuihuaMobile value go to the phone
     * page. All others store a per-user, per-activity flag and open either the wage plan or, for
     * TradeApi.CHANNEL_1000, the save money records screen.
     */
    @Override public void verifyAccount(String url) {
        Uri uri = Uri.parse(url);
        final String activityId = uri.getQueryParameter("id");
        final boolean isChannel1000 = TextUtils.equals(activityId, TradeApi.CHANNEL_1000);
        view.showLoading();
        addDisposable(ApiClient.accountApi().verifyAccount2().compose(RxTransformers.<AccountBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<AccountBean>(view) {
            @Override public void onNext(AccountBean bean) {
                bean.setActivity_id(activityId);
                // Copies the id card and name into the bean's idCard and userName fields, so the
                // bean passed to the next screen carries them under those names.
                bean.setIdCard(bean.getPerson_ricn());
                bean.setUserName(bean.getPerson_name());
                if (bean.isRelated()) {
                    //已身份认证
                    if (bean.isAuthenticated()) {
                        if (!TextUtils.isEmpty(bean.getGuihuaMobile())) {
                            //绑定手机号
                            ARouter.getInstance().build("/path/phone")
                                    .withString("activity_id", activityId)
                                    .withString("phone_number", bean.getGuihuaMobile())
                                    .navigation();
                            return;
                        } else {
                            long target_user_id = AldatorApplication.getSharedPreferencesLong("user_id");
                            if (!isChannel1000) {
                                // The key joins user id and activity id: user 42 and activity 7
                                // give tlc_tdr_product_rule_42_7, so the flag is kept per user and
                                // per activity.
                                AldatorApplication.setSharedPreferences(String.format("tlc_tdr_product_rule_%d_%s", target_user_id, activityId), true);
                                ARouter.getInstance().build("/app/wage_plan").withInt("round_no", -1).withString("id", activityId).navigation();
                            } else {
                                AldatorApplication.setSharedPreferences(String.format("tlc_product_rule_%d_%s", target_user_id, activityId), true);
                                GHSaveMoneyRecordsActivity.invoke(view.getHoldActivity());
                            }
                            // Only this branch closes the page; the phone and identity branches
                            // leave it open.
                            view.finishPage();
                        }
                        //未身份认证
                    } else {
                        //跳身份认证
                        ARouter.getInstance().build("/good/save/identity").withSerializable("account_info", bean).navigation();
                    }
                } else {
                    //跳身份认证
                    ARouter.getInstance().build("/good/save/identity").withSerializable("account_info", bean).navigation();
                }
            }
        }));
    }

    public void goBindMobile(AccountBean bean) {
        LinkRouter.openLink(view.getHoldActivity(), "aldator://bindmobile?next=http%3a%2f%2ftest.mainsite.example%2fredirect%2fjjd%3fredir%3dhttps%253a%252f%252ftest.fundpartner.example%252fgateway%252fpuze%26to_page%3dOPEN_ACCOUNT");
    }

    /**
     * Loads all fund 52 challenge records and reduces them to a code: 0 for an empty list, 1 when
     * any record has status 1, otherwise 2.
     */
    private void checkFund52Challenge() {
        view.showLoading();
        addDisposable(ApiClient.fundApi().getFund52ChallengeAll()
                .compose(RxTransformers.<List<Fund52TradeBean>>unwrapFlowable())
                .map(new Function<List<Fund52TradeBean>, Integer>() {
                    @Override public Integer apply(List<Fund52TradeBean> list) {
                        // Statuses [2, 1] set 2, then 1, and break. Statuses [2, 3] end at 2. An
                        // empty list stays 0.
                        int isInProcess = 0;
                        for (Fund52TradeBean fund52TradeBean : list) {
                            if (fund52TradeBean.getStatus() == 1) {
                                isInProcess = 1;
                                break;
                            }
                            isInProcess = 2;
                        }
                        return isInProcess;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<Integer>(view) {
                    @Override public void onNext(Integer isInProcess) {
                        // Only code 0 opens plan setup. Codes 1 and 2 both set the per-user
                        // introduce flag and open the weekly challenge page, and the web page
                        // closes in every case.
                        if (isInProcess == 0) {
                            RouteNavigator.open52PlanSetting();
                        } else {
                            long id = AldatorApplication.getCurrentUserId();
                            String key = String.format("tlc_fund_52_introduce_%d", id);
                            AldatorApplication.setSharedPreferences(key, true);
                            ARouter.getInstance().build("/fund/weeklychallenge").navigation();
                        }
                        view.finishPage();
                    }
                }));

    }

    /**
     * Checks the fund account. An account missing authentication, assessment or details gets the
     * bind mobile link, and only a fully set up account goes on to the challenge check.
     */
    @Override public void verifyFundAccount() {
        view.showLoading();
        addDisposable(ApiClient.fundAccountApi().verifyAccount()
                .compose(RxTransformers.<AccountBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<AccountBean>(view) {
                    // This override does not call super, so the observer's default API error
                    // handling is replaced; only error code 10010 gets a reaction, a jump to the
                    // phone page.
                    @Override public void handleApiException(ApiException e) {
                        if (e.getError_code() == 10010) {
                            ARouter.getInstance().build("/path/phone").withBoolean("isFromFun", true).navigation();
                        }
                    }

                    @Override public void onNext(AccountBean bean) {
                        if (!bean.isIsAuthenticated()) {
                            goBindMobile(bean);
                        } else if (!bean.isIsAssessed()) {
                            goBindMobile(bean);
                        } else if (!bean.isIsDetailsCompleted()) {
                            goBindMobile(bean);
                        } else {
                            checkFund52Challenge();
                        }
                    }
                }));
    }

    /**
     * Same login gate as checkLoginAndVerify, but it leads to the fund account check.
     */
    private void openFundAccount() {
        if (!AldatorApplication.isLogin()) {
            ARouter.getInstance()
                    .build("/path/login")
                    .withInt("quick", 1)
                    .withBoolean("from_gh_save", true)
                    .navigation();
        }else{
            verifyFundAccount();
        }
    }

    /**
     * Sends a WeChat auth request whose state carries the original URL after the wechat_code_
     * prefix; bindThirdParty later reads that URL back out of the state.
     */
    private void bindWechat(String url) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.format("wechat_code_%s", url);
        AldatorApplication.mWxApi.sendReq(req);
    }

    /**
     * Recovers the follow-up target from the state. The text after wechat_code_ is parsed as a URI
     * and its next parameter, decoded, becomes the page to open after binding. A state with no
     * http text leaves next null.
     */
    private void bindThirdParty(String code, String state) {
        String next = null;
        if(!TextUtils.isEmpty(state) && state.contains("http")){
            String targetUrl = state.substring(state.indexOf("wechat_code_") + "wechat_code_".length());
            Uri uri = Uri.parse(targetUrl);
            next = uri.getQueryParameter("next");
        }
        // The paging parameters with page -1 form the base request map, and the auth code is added
        // to it.
        Map<String, Object> map = getPageParams(-1);
        map.put("code", code);
        final String target = next;
        addDisposable(ApiClient.accountApi().bindThird(map)
                .compose(RxTransformers.<Object>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        // With a target the user is sent there; otherwise the current page
                        // reloads, but only while a view is still attached.
                        if(!TextUtils.isEmpty(target)){
                            LinkRouter.openLink(view.getHoldActivity(), target);
                        }else {
                            if(WebPagePresenter.this.view != null){
                                view.onReload();
                            }

                        }
                    }
                }));
    }

    /**
     * Accepts the bare main site domain or any subdomain of it, and a string without :// is
     * treated as the host itself. A host that only ends with the domain text, with no dot before
     * it, fails.
     */
    @Override public boolean isAldatorHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = url.contains("://") ? Uri.parse(url).getHost() : url;
        return host != null && (host.equals("mainsite.example") || host.endsWith(".mainsite.example"));
    }

    /**
     * Only URLs whose host matches the one link-service host, ignoring case, are opened with an
     * ACTION_VIEW intent. A failed start is only logged and true is still returned, so
     * handleActionUrl reports the URL as handled either way.
     */
    @Override public boolean jumpExternalExplorer(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if ("lkme.cc".equalsIgnoreCase(host)) {
            try {
                uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                view.getHoldActivity().startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * On main site hosts only, appends a script tag to the page body whose data property holds the
     * stored token and whose src is the given script. The template's two %s slots are filled in
     * order: token first, then the script URL.
     */
    private void injectTokenScript(String url, String javeScriptUrl) {
        if (isAldatorHost(url)) {
            String script = "function btnClick(){" +
                    "var script = document.createElement('script');" +
                    "script.type='text/javascript';" +
                    "script.id='test001';" +
                    "script.data='%s'; " +
                    "script.src='%s';" +
                    "document.body.appendChild(script);" +
                    "};btnClick();";
            String js = String.format(script, AldatorApplication.getSharedPreferences("token"), javeScriptUrl);
            js = "javascript:" + js;
            evaluateJs(js);
        }
    }

    /**
     * Each SendAuth.Resp event is passed, with its code and state, to bindThirdParty.
     */
    @Override public void registerEvent() {
        subscribeEvent(SendAuth.Resp.class, new Consumer<SendAuth.Resp>() {
            @Override
            public void accept(SendAuth.Resp resp) throws Exception {
                bindThirdParty(resp.code, resp.state);
            }
        });
    }

    /**
     * Sets the page's APP_CLOSE_FLAG global to closeFlag, so closeFlag 1 gives APP_CLOSE_FLAG=1.
     * It then calls the page's onBack if one exists, and defines and calls canBack, which reports
     * APP_BACK_NO_ACTION to jsInvoker.onBack. If that throws, for example because
     * APP_BACK_NO_ACTION is undefined, 0 is reported instead. Page errors from onBack are
     * swallowed.
     */
    @Override public void loadBackInfo(int closeFlag) {
        if (view != null) {
            String jsStr = "javascript:" +
                    "function modifyClosePageFlag(){" + String.format("%s=%d", "APP_CLOSE_FLAG", closeFlag) + ";" +
                    "};modifyClosePageFlag();" +
                    "function canBack(){" + "jsInvoker.onBack(APP_BACK_NO_ACTION)" + ";};" +
                    "try{onBack();}catch(err){};try{canBack()}catch(err){" + "jsInvoker.onBack(0)" + ";};";
            evaluateJs(jsStr);
        }
    }

    /**
     * Always hides the page's header and removes the content padding first. Then, for one specific
     * host only, it injects two scripts that carry the token from the URL's query.
     */
    @Override public void processTJSPage(String url) {
        String hideTitleJs = "javascript:function hideTitle(){" +
                "document.getElementsByClassName('app_header')[0].style.display='none';" +
                "document.getElementsByClassName('mui-content')[0].style.padding='0px';" +
                "};hideTitle();";
        evaluateJs(hideTitleJs);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if ("app.exchange.example".equals(host)) {
            String token = uri.getQueryParameter("token");
            // Backslashes are escaped before quotes so the token stays inside the single-quoted JS
            // string: a'b becomes a\'b, and escaping \ first keeps the backslashes added for
            // quotes from being doubled. A missing token stays null and is formatted as the text
            // null.
            token = token == null ? null : token.replace("\\", "\\\\").replace("'", "\\'");

            // 注入结果页面js
            String injectPageJs = "javascript:" +
                    "function btnClick(){" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    "script.id='test001';" +
                    "script.data='%s'; " +
                    "script.src = '%s';" +
                    "document.body.appendChild(script);" +
                    "};btnClick();";
            // Fills the two %s slots in order: the token, then the result page script URL.
            injectPageJs = String.format(injectPageJs, token, "https://static.mainsite.example/js/setting-result.js");
            evaluateJs(injectPageJs);

            // 注入绑定银行卡页面js
            String injectBankJs = "javascript:" +
                    "function btnClick(){" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    "script.id='test001';" +
                    "script.data='%s'; " +
                    "script.src = '%s';" +
                    "document.body.appendChild(script);" +
                    "};btnClick();";
            injectBankJs = String.format(injectBankJs, token, "https://static.mainsite.example/js/usermgmt-bankcard-add.js");
            evaluateJs(injectBankJs);
        }
    }

    @Override public void processInsuranceFeedback(String url) {
        injectTokenScript(url, "https://static.mainsite.example/app/js/aldator_patch.js");
    }

    @Override public void loadShareInfo(String baseUrl) {
        // escape the url so it cannot break out of the quoted JS string
        String safeBaseUrl = baseUrl == null ? null : baseUrl.replace("\\", "\\\\").replace("'", "\\'");
        // Defines getTLCValueByClass, which returns the value of the first input whose
        // whitespace-separated class list contains the class exactly (undefined if none does). It
        // then reads each share field through it and passes them, with the escaped baseUrl, to
        // jsInvoker.share.
        String shareProc = "javascript:" +
                "getTLCValueByClass=function(sClass){" +
                "var aEle=document.getElementsByTagName('input');" +
                "for(var i=0;i<aEle.length;i++){" +
                "var arr=aEle[i].className.split(/\\s+/);" +
                "for(var j=0;j<arr.length;j++){" +
                "if(arr[j]==sClass){" +
                "return aEle[i].value;" +
                "}" +
                "}" +
                "}" +
                "};" +
                "shareTLCInfo = function(){" +
                "var titleStr = getTLCValueByClass('share-title');" +
                "var urlStr = getTLCValueByClass('share-link');" +
                "var imgUrlStr = getTLCValueByClass('share-icon');" +
                "var picUrlStr = getTLCValueByClass('share-pic');" +
                "var descStr = getTLCValueByClass('share-description');" +
                "var btn_text = getTLCValueByClass('btn_text');" +
                "var btn_link = getTLCValueByClass('btn_link');" +
                "var btn_hidden_state = getTLCValueByClass('show_top_right_button');" +
                "var baseUrl = '" + safeBaseUrl + "';" +
                "jsInvoker.share(titleStr,urlStr,imgUrlStr,descStr,baseUrl,picUrlStr,btn_text,btn_link,btn_hidden_state);" +
                "};shareTLCInfo();";
        // Unlike evaluateJs, this also marks the view as shared before loading; with no view
        // nothing happens.
        if (view != null) {
            view.setShared(true);
            view.loadUrl(shareProc);
        }
    }

    /**
     * For main site or partner fund pages, calls window.lcgc.onShow if it exists; the && chain
     * stops at the first missing object instead of throwing.
     */
    @Override public void injectOnShowJs(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (isAldatorHost(url) || url.contains("fundpartner.example")) {
                String jsStr = "javascript:" +
                        "function onResume(){" + "var script = window && window.lcgc && window.lcgc.onShow();" + "};onResume();";
                evaluateJs(jsStr);
            }
        }
    }

    @Override public void processShare(String url, String baseUrl) {
        String[] slices = url.split("link=");
        if (slices != null && slices.length == 2) {
            final String subUrl = slices[0];
            final String shareLink = slices[1];
            Uri uri = Uri.parse(subUrl);
            String title = uri.getQueryParameter("title");
            String icon = uri.getQueryParameter("icon");
            String desc = uri.getQueryParameter("desc");
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(shareLink) && !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(desc)) {
                LinkRouter.passThrough(shareLink);
                view.setShareInfo(title, shareLink, desc, icon);
            }
        } else {
            Uri uri = Uri.parse(url);
            String sharePic = uri.getQueryParameter("sharePic");
            if (TextUtils.isEmpty(sharePic)) {
                loadShareInfo(baseUrl);
            } else {
                view.setSharePicUrl(sharePic);
            }
        }
        view.getWebView().postDelayed(new Runnable() {
            @Override public void run() {
                CoursePopupWindow sharePopupWindow = view.getSharePopupWindow();
                if (url.contains("action://share?to=WXSceneSession")) {
                    sharePopupWindow.callback.onShareToWechat();
                } else if (url.contains("action://share?to=WXSceneTimeline")) {
                    sharePopupWindow.callback.onShareToWechatMoments();
                } else if (url.contains("action://share?to=QQZone")) {
                    sharePopupWindow.callback.onShareToQzone();
                } else if (url.contains("action://share?to=QQ")) {
                    sharePopupWindow.callback.onShareToQQ();
                } else if (url.contains("action://share?to=WBSina")) {
                    sharePopupWindow.callback.onShareToSinaWeibo();
                } else if (url.contains("action://share")) {
                    view.showSharePopupWindow();
                }
            }
        }, 200);
    }

    /**
     * Loads share info for the page, then 200 ms later downloads origImg and saves it to the
     * album.
     */
    @Override public void savePicture(String url, final String origImg) {
        loadShareInfo(url);
        view.getWebView().postDelayed(new Runnable() {
            @Override public void run() {
                saveImage(origImg);
            }
        }, 200);
    }

    private void saveImage(String origImg) {
        // Load failure, cancellation and a failed save all show the same failure message; only a
        // saved bitmap shows the saved-to-album message, through showErrorMsg as well.
        ImageLoader.getInstance().loadImage(origImg, new SimpleImageLoadingListener() {
            @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                WebPagePresenter.this.view.showErrorMsg("保存失败");
            }

            @Override public void onLoadingCancelled(String imageUri, View view) {
                WebPagePresenter.this.view.showErrorMsg("保存失败");
            }

            @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                OtherUtil.saveImageToAppAlbum(AldatorApplication.appContext, loadedImage, new OtherUtil.SaveImageListener() {
                    @Override public void saveFaile() {
                        WebPagePresenter.this.view.showErrorMsg("保存失败");
                    }

                    @Override public void saveSuccess() {
                        WebPagePresenter.this.view.showErrorMsg("该图片已保存到手机相册");
                    }
                });
            }
        });
    }

    /**
     * Runs a javascript: URL through the view's loadUrl; a call made with no view attached is
     * dropped.
     */
    private void evaluateJs(String json) {
        if (view != null) {
            view.loadUrl(json);
        }
    }
}
