/*
 * Decides what happens to each URL an in-app web page tries to open: it sends the URL to a native
 * screen through ARouter, hands it to an external browser or app, starts a share, image save or
 * WeChat binding, or lets the web view load it. It also drives the page by passing JavaScript
 * strings to view.loadUrl, which read share fields, set back and close flags, hide headers and
 * append remote scripts carrying a token. Account and fund checks are RxJava network calls
 * registered with addSubscribe and answered through ErrorHandlingSubscriber, each ending in
 * navigation or a page finish. Every method shares the view field inherited from
 * BasePresenterImpl; some check it for null and others assume it is attached. bindThirdAccount
 * runs only from the RxBus subscription made in registerEvent, so that subscription must exist
 * before a WeChat authorization reply arrives.
 */
package com.aldator.talicaiclient.presenter.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.aldator.app.AppConfig;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GHSaveMoneyRecordsActivity;
import com.aldator.network.service.TradeService;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.CookieUtils;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.TextHelper2;
import com.aldator.utils.UrlUtil;
import com.aldator.view.CoursePopupWindow;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class WebPagePresenter extends BasePresenterImpl<WebPageContract.View>
        implements WebPageContract.Presenter {

    @Inject
    public WebPagePresenter() {

    }

    /**
     * The open query parameter is checked before any scheme matching, so a URL with open=new or
     * open=external is diverted first. Returns false when the view is missing, and for http pages
     * outside the www host after recording them as the current and share URL. Returns
     * UrlUtil.openUrl's result for the remaining URLs, and true for the other matched branches.
     */
    @Override
    public boolean handleActionUrl(String originUrl, String url, String popupWindowImageUrl) {
        // With no view nothing can be routed, so the URL is reported as not handled.
        if (view == null) return false;

        //打开类型
        Uri uri = Uri.parse(url);
        // Uri.getQueryParameter throws on opaque URIs, so non-hierarchical ones get null here; any
        // open value other than new or external falls through to the action checks.
        String openValue = uri.isHierarchical() ? uri.getQueryParameter("open") : null;//打开类型 当前只支持(external|new)
        if (openValue != null) {
            if (openValue.equals("new")) {//使用新的webview打开
                ARouter.getInstance().build("/base/webpage")
                        .withString("baseUrl", url)
                        .navigation();
                return true;
            } else if (openValue.equals("external")) {//跳转到外部浏览器
                UrlUtil.viewUrl(view.getContext(), url);
                return true;
            }
        }

        // Exact match only: the URL is consumed and nothing else is done.
        if (url.equals("action://fundRiskCompleted")) {//更新基金风评
            return true;

        } else if (url.startsWith("action://share")) {//点击分享
            // The page's original URL is passed as backup, used when the share action carries no
            // sharePic.
            processShare(url, originUrl);

        } else if (url.startsWith("action://save/pic")) {//点击保存图片
            // popupWindowImageUrl is the image that actually gets saved; the action URL only feeds
            // the share-info script.
            savePicture(url, popupWindowImageUrl);

        } else if (url.startsWith("action://dismiss")) {//销毁页面
            view.finishPage();

        } else if (url.startsWith("action://goback")) {//返回上一页
            view.goBack();

        } else if (url.startsWith("gh://web/close")) {//从哪里跳转过来，关闭页面跳转到哪里
            // The page closes first, then the full close URL is posted on RxBus so its subscribers
            // can act on it.
            view.finishPage();
            RxBus.getInstance().post(url);

        } else if (url.startsWith(("aldator://invest?id"))) {//理财计划入口
            // Needs a logged-in user; otherwise the user goes to quick login and this URL is not
            // kept, so nothing resumes automatically afterwards.
            verifyAccountAfterLogin(url);
            return true;

        } else if (url.startsWith("fund://52")) {//52周理财计划入口
            verifyFundAccountAfterLogin();
            return true;

        } else if (url.startsWith("aldator://bind_third")) {
            // The whole action URL travels inside the WeChat auth state so its next parameter is
            // available when the reply comes back.
            sendWechatAuth(url);

        } else if ((url.contains(".apk") || url.contains("download") || url.contains("lkme.cc")) && jumpExternalExplorer(url)) {//跳转到外部浏览器
            return true;
        } else if (!url.startsWith("http://www.aldator.com") && !url.startsWith("https://www.aldator.com") && url.startsWith("http")) {// 区分是否是普通的网址，http开头的，是网址应该设置share url
            view.setUrls(url);
            String shareUrl = null;
            if (url != null && !url.contains("?") && url.contains("&")) {// 过滤掉网址中&后面的内容
                shareUrl = url.replaceAll("&.*", "");
            } else {
                shareUrl = url;
            }
            view.setShareUrl(shareUrl);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            }
            return false;
        } else {
            // What remains is non-http schemes and pages under the www host; only the http ones
            // are recorded as the share URL before UrlUtil.openUrl decides the result.
            if (url.startsWith("http")) {
                view.setShareUrl(url);
            }
            return UrlUtil.openUrl(view.getContext(), url);
        }
        // Reached by the share, save, dismiss, goback, close and bind branches, which are handled
        // natively.
        return true;
    }

    /**
     * Login gate that opens the login route with quick=1 and from_gh_save=true, and otherwise
     * moves on to verifyAccount.
     */
    private void verifyAccountAfterLogin(String url) {
        if (!AldatorApplication.isLogin()) {
            ARouter.getInstance().build("/path/login")
                    .withInt("quick", 1)
                    .withBoolean("from_gh_save", true)
                    .navigation();
            return;
        }
        verifyAccount(url);
    }

    /**
     * Same login gate as verifyAccountAfterLogin, leading to the fund account check instead.
     */
    private void verifyFundAccountAfterLogin() {
        if (!AldatorApplication.isLogin()) {
            ARouter.getInstance().build("/path/login")
                    .withInt("quick", 1)
                    .withBoolean("from_gh_save", true)
                    .navigation();
            return;
        }
        verifyFundAccount();
    }

    /**
     * The script defines getTLCValueByClass, which returns the value of the first input element
     * whose class list contains the given name, or undefined if none does. It gathers nine share
     * fields and passes them, with url as baseUrl, to jsInvoker.share. The values come back
     * asynchronously through that bridge, not to this method.
     */
    @Override
    public void loadShareInfo(String url) {
        String scriptEncoded = "javascript:getTLCValueByClass=function(sClass){var aEle=document.getElementsByTagName('input');"
                + "for(var i=0;i<aEle.length;i++)"
                + "{var arr=aEle[i].className.split(/\\s+/);"
                + "for(var j=0;j<arr.length;j++){if(arr[j]==sClass){return aEle[i].value;}}}};"
                + "shareTLCInfo = function(){" + "var titleStr = getTLCValueByClass('share-title');"
                + "var urlStr = getTLCValueByClass('share-link');"
                + "var imgUrlStr = getTLCValueByClass('share-icon');"
                + "var picUrlStr = getTLCValueByClass('share-pic');"
                + "var descStr = getTLCValueByClass('share-description');"
                + "var btn_text = getTLCValueByClass('btn_text');"
                + "var btn_link = getTLCValueByClass('btn_link');"
                + "var btn_hidden_state = getTLCValueByClass('show_top_right_button');" + "var baseUrl = '" + url
                + "';jsInvoker.share" + "(titleStr,urlStr,imgUrlStr,descStr,baseUrl,picUrlStr,btn_text,btn_link,btn_hidden_state);};"
                + "shareTLCInfo();";
        // setShared(true) is set before the script runs; nothing happens if the view is gone.
        if (view != null) {
            view.setShared(true);
            view.loadUrl(scriptEncoded);
        }
    }

    /**
     * Sets the page global APP_CLOSE_FLAG to backFlag, so backFlag 2 gives APP_CLOSE_FLAG=2, then
     * calls the page's own onBack if it exists. canBack passes APP_BACK_NO_ACTION as a bare
     * identifier, so it reads a page variable of that name. If the page lacks it, the
     * ReferenceError is caught and jsInvoker.onBack(0) is called instead.
     */
    @Override
    public void loadBackInfo(int backFlag) {
        final String APP_BACK_NO_ACTION = "APP_BACK_NO_ACTION";
        final String APP_CLOSE_FLAG = "APP_CLOSE_FLAG";
        if (view != null) {
            view.loadUrl("javascript:function modifyClosePageFlag(){" + String.format("%s=%d", APP_CLOSE_FLAG, backFlag)
                    + ";};modifyClosePageFlag();function canBack(){jsInvoker.onBack(" + APP_BACK_NO_ACTION
                    + ");};try{onBack();}catch(err){};try{canBack()}catch(err){jsInvoker.onBack(0);};");
        }
    }

    /**
     * The header-hiding script is injected on every call, before the URL check; inside the page it
     * throws if the app_header or mui-content elements are missing.
     */
    @Override
    public void processTJSPage(String url) {
        String script = "javascript:function hideTitle(){document.getElementsByClassName('app_header')[0].style.display='none';document.getElementsByClassName('mui-content')[0].style.padding='0px';};hideTitle();";
        loadJs(script);

        if (TextUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);

        final String TJS_HOST = "tjsappp.tjfae.com";
        final String TJS_SETTING_SCRIPT_URL = "https://static.aldator.com/js/setting-result.js";
        final String TJS_ADD_BANKCAD_SCRIPT_URL = "https://static.aldator.com/js/usermgmt-bankcard-add.js";

        if (TJS_HOST.equals(uri.getHost())) {
            String token = uri.getQueryParameter("token");
            // Backslashes are doubled before quotes are escaped so the token fits in a
            // single-quoted JavaScript string; reversing the order would double the backslashes
            // added for the quotes. A missing token is formatted as the text null.
            token = token == null ? null : token.replace("\\", "\\\\").replace("'", "\\'");

            // 特定页面加载资源
            String injectScript = (String.format("javascript:function btnClick(){var script = document.createElement('script');" +
                    "script.type = 'text/javascript';script.id='test001';script.data='%s'; script.src = '%s';document.body.appendChild(script);};btnClick();", token, TJS_SETTING_SCRIPT_URL));
            // The two scripts are appended one after the other with the token in script.data. The
            // second injection redefines btnClick, and both script elements get the id test001.
            loadJs(injectScript);
            injectScript = (String.format("javascript:function btnClick(){var script = document.createElement('script');" +
                    "script.type = 'text/javascript';script.id='test001';script.data='%s'; script.src = '%s';document.body.appendChild(script);};btnClick();", token, TJS_ADD_BANKCAD_SCRIPT_URL));
            loadJs(injectScript);
        }
    }

    @Override
    public void processInsuranceFeedback(String url) {
        // Appends the patch script with the stored token, only on the site's own domain.
        injectTokenScript(url, "https://static.aldator.com/app/js/aldator_patch.js");
    }

    /**
     * The token comes from TLCApp shared preferences, not from the URL; hosts that fail
     * isAldatorHost get no script.
     */
    private void injectTokenScript(String url, String urlScript) {
        if (isAldatorHost(url)) {
            String injectScript = String.format(
                    "javascript:function btnClick(){var script = document.createElement('script');script.type='text/javascript';" +
                            "script.id='test001';script.data='%s'; script.src='%s';document.body.appendChild(script);};btnClick();", TLCApp.getSharedPreferences("token"), urlScript);
            loadJs(injectScript);
        }
    }

    @Override
    public void injectOnShowJs(String url) {
        // The && chain ends quietly when window.lcgc is undefined. The jijindou.com test is a
        // substring match on the whole URL.
        if (!TextUtils.isEmpty(url) && (isAldatorHost(url) || url.contains("jijindou.com"))) {
            String injectScript = "javascript:function onResume(){var script = window && window.lcgc && window.lcgc.onShow();};onResume();";
            loadJs(injectScript);
        }
    }

    @Override
    public void processShare(final String shareUrl, String backupUrl) {
        //取得分享内容
        String[] shareInfos = shareUrl.split("link=");
        if (shareInfos != null && shareInfos.length == 2) {
            Uri shareUri = Uri.parse(shareInfos[0]);
            String sharePicUrl = shareInfos[1];
            String shareTitle = shareUri.getQueryParameter("title");
            String shareImgUrl = shareUri.getQueryParameter("icon");
            String shareDes = shareUri.getQueryParameter("desc");
            if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(sharePicUrl) && !TextUtils.isEmpty(shareImgUrl) && !TextUtils.isEmpty(shareDes)) {
                // All four values must be non-empty or no share info is set; only the picture URL
                // goes through UrlUtil.identity.
                sharePicUrl = UrlUtil.identity(sharePicUrl);
                view.setShareInfo(shareTitle, sharePicUrl, shareDes, shareImgUrl);
            }
        } else {
            //从当前传过来的url上取得sharePic参数
            String sharePicUrl = Uri.parse(shareUrl).getQueryParameter("sharePic");
            // With no sharePic on the URL, the page's input fields are read through loadShareInfo,
            // using backupUrl as baseUrl.
            if (TextUtils.isEmpty(sharePicUrl)) {//如果url上没有，则取得html中input的sharePic
                loadShareInfo(backupUrl);
            } else {
                view.setSharePicUrl(sharePicUrl);
            }
        }

        // The share action runs 200 ms later on the web view's thread, after the synchronous
        // setters above; results from the injected share script arrive through jsInvoker and are
        // not awaited.
        view.getWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                CoursePopupWindow sharePopupWindow = view.getSharePopupWindow();
                if (shareUrl.contains("action://share?to=WXSceneSession")) {//分享到微信
                    sharePopupWindow.callback.onShareToWechat();
                } else if (shareUrl.contains("action://share?to=WXSceneTimeline")) {//分享到朋友圈
                    sharePopupWindow.callback.onShareToWechatMoments();
                } else if (shareUrl.contains("action://share?to=QQZone")) {//分享到QQ空间
                    sharePopupWindow.callback.onShareToQzone();
                } else if (shareUrl.contains("action://share?to=QQ")) {//分享到QQ
                    sharePopupWindow.callback.onShareToQQ();
                } else if (shareUrl.contains("action://share?to=WBSina")) {//分享到新浪微博
                    sharePopupWindow.callback.onShareToSinaWeibo();
                } else if (shareUrl.contains("action://share")) {//需要弹出视图选择分享到哪里
                    view.showSharePopupWindow();
                }
            }
        }, 200);
    }

    /**
     * The share script is injected for the action URL, then 200 ms later the image at backupUrl is
     * downloaded and saved; the two steps do not depend on each other.
     */
    @Override
    public void savePicture(String url, final String backupUrl) {
        loadShareInfo(url);

        view.getWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveImageFromUrl(backupUrl);
            }
        }, 200);
    }

    /**
     * A throwaway ImageView gives ImageLoader a target. Only onLoadingComplete is overridden, so a
     * failed download shows no message. Both save outcomes go through showErrorMsg, including the
     * success text.
     */
    private void saveImageFromUrl(String url) {
        ImageLoader.getInstance().displayImage(url, new ImageView(view.getHoldActivity()),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        OtherUtil.saveImageToAppAlbum(TLCApp.appContext, loadedImage, new OtherUtil.SaveImageListener() {
                            @Override
                            public void saveSuccess() {
                                WebPagePresenter.this.view.showErrorMsg("该图片已保存到手机相册");
                            }

                            @Override
                            public void saveFaile() {
                                WebPagePresenter.this.view.showErrorMsg("保存失败");
                            }
                        });
                    }
                });
    }

    /**
     * Does nothing when logged out. On success, the returned session_id and the stored user_id are
     * written as cookies for url; the page reloads whether the request completes or fails.
     */
    @Override
    public void getSessionId(final String url) {
        if (!TLCApp.isLogin()) return;
        addSubscribe(
                remoteDataSource.getUserApiService().getSessionId()
                        .compose(RxTransformers.rxSchedulerHelper())
                        .subscribeWith(new ErrorHandlingSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                saveSessionId((JSONObject) o);
                            }

                            public void saveSessionId(JSONObject jsonObject) {
                                String sessionId = jsonObject.getString("session_id");
                                long userId = TLCApp.getSharedPreferencesLong("user_id");
                                CookieUtils.syncSessionCookie(url, sessionId, userId);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                WebPagePresenter.this.view.onReload();
                            }

                            // super is not called, so the base subscriber's error handling is
                            // skipped and only the reload happens.
                            @Override
                            public void onError(Throwable t) {
                                WebPagePresenter.this.view.onReload();
                            }
                        })
        );
    }

    /**
     * The id query parameter is the activity id, and isTdr is true only when it equals
     * TradeService.ACTIVITY_1000. The reply is unwrapped by applySchedulersAndUnwrapResponse and
     * cast to AccountBean.
     */
    @Override
    public void verifyAccount(String url) {
        final String activityId = Uri.parse(url).getQueryParameter("id");
        final boolean isTdr = TextUtils.equals(activityId, TradeService.ACTIVITY_1000);
        view.showLoading();
        addSubscribe(remoteDataSource.getAccountsApiService().verifyAccount2()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleAccountVerification((AccountBean) o);
                    }

                    public void handleAccountVerification(AccountBean accountBean) {
                        // person_ricn and person_name are copied into idCard and userName before
                        // the bean is passed to other screens.
                        accountBean.setActivity_id(activityId);
                        accountBean.setIdCard(accountBean.getPerson_ricn());
                        accountBean.setUserName(accountBean.getPerson_name());

                        // Not bound goes to the identity page, as does bound but not
                        // authenticated. Bound with a non-empty getGuihuaMobile goes to the phone
                        // page. Otherwise a product flag is stored and a product screen opens, and
                        // only this last path finishes the web page.
                        if (accountBean.isRelated()) {//已绑卡
                            if (!accountBean.isAuthenticated()) {//已绑卡但未实名
                                ARouter.getInstance()
                                        .build("/good/save/identity")
                                        .withSerializable("account_info", accountBean)
                                        .navigation();
                                return;
                            }

                            if (!TextUtils.isEmpty(accountBean.getGuihuaMobile())) {
                                ARouter.getInstance()
                                        .build("/path/phone")
                                        .withString("activity_id", activityId)
                                        .withString("phone_number", accountBean.getGuihuaMobile())
                                        .navigation();
                                return;
                            }

                            // The flag key embeds the user and activity ids: user 42 and activity
                            // 7 give tlc_tdr_product_rule_42_7 when isTdr is false and
                            // tlc_product_rule_42_7 when it is true.
                            long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                            if (!isTdr) {
                                AldatorApplication.setSharedPreferences(
                                        String.format("tlc_tdr_product_rule_%d_%s", userId, activityId), true);
                                ARouter.getInstance().build("/app/wage_plan")
                                        .withInt("round_no", -1)
                                        .navigation();
                            } else {
                                AldatorApplication.setSharedPreferences(
                                        String.format("tlc_product_rule_%d_%s", userId, activityId), true);
                                GHSaveMoneyRecordsActivity.invoke(WebPagePresenter.this.view.getHoldActivity());
                            }
                            WebPagePresenter.this.view.finishPage();
                        } else {//未绑卡
                            ARouter.getInstance()
                                    .build("/good/save/identity")
                                    .withSerializable("account_info", accountBean)
                                    .navigation();
                        }
                    }
                }));
    }

    /**
     * Checks authentication, then assessment, then details; the first one missing sends the user
     * to fund account opening. Only a fully set up account reaches checkFund52Challenge.
     */
    @Override
    public void verifyFundAccount() {
        view.showLoading();
        addSubscribe(remoteDataSource.getAccountsApiService().verifyAccount()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleFundAccount((AccountBean) o);
                    }

                    public void handleFundAccount(AccountBean accountBean) {
                        if (!accountBean.isIsAuthenticated()) {//未实名
                            openFundAccount(accountBean);//去开户(实名/绑卡)
                        } else if (!accountBean.isIsAssessed()) {//未开通基金账户
                            openFundAccount(accountBean);//去开户(设置风险等级)
                        } else if (!accountBean.isIsDetailsCompleted()) {//未完善基金信息
                            openFundAccount(accountBean);//去开户(补充信息)
                        } else {
                            checkFund52Challenge();
                        }
                    }

                    // Error code 10010 opens the phone page with isFromFun. The base
                    // handleApiException is not called, so other codes get no handling from this
                    // method.
                    @Override
                    public void handleApiException(ApiException apiException) {
                        if (apiException.getError_code() == 10010) {
                            ARouter.getInstance().build("/path/phone")
                                    .withBoolean("isFromFun", true)
                                    .navigation();
                        }
                    }
                }));
    }

    /**
     * Reduces the plan list to one code: statuses [3,1] give 2 and then 1 and stop, [3,4] give 2,
     * and an empty list gives 0. Code 0 opens plan setup; any other code marks the introduction as
     * seen for the current user and opens the weekly challenge. The page finishes in both cases.
     */
    private void checkFund52Challenge() {
        view.showLoading();
        addSubscribe(remoteDataSource.getFundApiService().getFund52ChallengeAll()//获取用户52周计划
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .map(new Function<List<Fund52TradeBean>, Integer>() {
                    @Override
                    public Integer apply(List<Fund52TradeBean> fund52TradeBeans) throws Exception {
                        // 0: 没有计划, 1: 存在状态为1的计划, 2: 其他
                        int status = 0;
                        for (Fund52TradeBean trade : fund52TradeBeans) {
                            if (trade.getStatus() == 1) {
                                status = 1;
                                break;
                            } else {
                                status = 2;
                            }
                        }
                        return status;
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleChallengeStatus((Integer) o);
                    }

                    public void handleChallengeStatus(Integer status) {
                        if (status == 0) {
                            AppRouter.openFund52PlanSetting();
                        } else {
                            long userId = TLCApp.getCurrentUserId();
                            // For user 42 the key is tlc_fund_52_introduce_42.
                            String key = String.format("tlc_fund_52_introduce_%d", userId);
                            TLCApp.setSharedPreferences(key, true);
                            ARouter.getInstance().build("/fund/weeklychallenge").navigation();
                        }
                        WebPagePresenter.this.view.finishPage();
                    }
                }));
    }

    /**
     * Passes the whole bean as account_info to the fund opening route; used by all three failed
     * fund checks.
     */
    public void openFundAccount(AccountBean accountBean) {
        ARouter.getInstance()
                .build("/fund/open")
                .withSerializable("account_info", accountBean)
                .navigation();
    }

    /**
     * Only the exact host lkme.cc, compared without case, is opened with ACTION_VIEW, so
     * subdomains fail the check. A failed start, such as no matching activity, is printed and
     * still counted as handled.
     */
    @Override
    public boolean jumpExternalExplorer(final String url) {
        final String LKME_HOST = "lkme.cc";
        Uri uri = Uri.parse(url);
        if (LKME_HOST.equalsIgnoreCase(uri.getHost())) {
            try {
                Uri goTO = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, goTO);
                view.getHoldActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Only site-domain URLs change. After httpToHttps, a URL containing test. or pre. anywhere has
     * its scheme and host replaced by AppConfig.Server.BASE_URL, keeping path and query, so a test
     * host with path /a becomes BASE_URL followed by /a.
     */
    @Override
    public String changeToHttps(String url) {
        if (url != null && isAldatorHost(url)) {
            url = TextHelper2.httpToHttps(url);
            if (url.contains("test.") || url.contains("pre.")) {
                Uri uri = Uri.parse(url);
                String host = String.format("%s://%s", uri.getScheme(), uri.getHost());
                url = url.replace(host, AppConfig.Server.BASE_URL);
            }
        }
        return url;
    }

    /**
     * Takes a full URL or a bare host. It matches the domain itself and any subdomain; the leading
     * dot in the suffix test rejects look-alikes such as myaldator.com.
     */
    @Override
    public boolean isAldatorHost(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String host = url.contains("://") ? Uri.parse(url).getHost() : url;
        return host != null && (host.equals("aldator.com") || host.endsWith(".aldator.com"));
    }

    /**
     * True only for refresh=1 exactly; refresh=true or a missing parameter gives false.
     */
    @Override
    public boolean shouldRefresh(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        return "1".equals(uri.getQueryParameter("refresh"));
    }

    /**
     * All script injection goes through here, so scripts are skipped while no view is attached.
     */
    private void loadJs(String script) {
        if (view != null) {
            view.loadUrl(script);
        }
    }

    /**
     * WeChat authorization replies arrive on RxBus as SendAuth.Resp, and each one triggers a bind
     * with its code and state.
     */
    @Override
    public void registerEvent() {
        addRxBusSubscribe(SendAuth.Resp.class, new Consumer<SendAuth.Resp>() {
            @Override
            public void accept(SendAuth.Resp resp) throws Exception {
                bindThirdAccount(resp.code, resp.state);
            }
        });
    }

    private void sendWechatAuth(String url) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.format("wechat_code_%s", url);
        TLCApp.mWxApi.sendReq(req);
    }

    private void bindThirdAccount(String code, String state) {
        // state 为 wechat_code_<url>，取出 url 中的 next 参数
        String nextUrl = null;
        if (!TextUtils.isEmpty(state) && state.contains("http")) {
            String info = state.substring(state.indexOf("wechat_code_") + "wechat_code_".length());
            Uri uri = Uri.parse(info);
            nextUrl = uri.getQueryParameter("next");
        }
        final String nextToBind = nextUrl;

        Map<String, Object> params = createPageParams(-1);
        params.put("code", code);
        addSubscribe(remoteDataSource.getAccountsApiService().bindThird(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        // After binding, the next URL is opened if there is one; otherwise the
                        // page reloads.
                        if (!TextUtils.isEmpty(nextToBind)) {
                            UrlUtil.openUrl(WebPagePresenter.this.view.getHoldActivity(), nextToBind);
                        } else {
                            if (WebPagePresenter.this.view != null) WebPagePresenter.this.view.onReload();
                        }
                    }
                }));
    }
}
