/*
 * Drives an in-app web page. It interprets the custom action URLs the page raises, runs JavaScript
 * in the page through view.loadUrl, syncs the login session into cookies, and routes the user
 * through account checks before protected screens. handleActionUrl is the dispatcher; its branches
 * lead to the WeChat auth and pay requests, the login-then-verify chains and image saving.
 * registerEvent subscribes to bus messages carrying redirect targets, WeChat pay result codes and
 * WeChat auth responses, and feeds them back into the page or into bindThirdParty. Network calls
 * go through RxTransformers and an ErrorHandlingSubscriber bound to the view, and are registered
 * with addSubscribe.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.network.ApiClient;

import presenter.trade.ApiManager;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import app.core.analytics.Analytics;
import com.aldator.app.AldatorApplication;
import app.core.config.PrefKeys;
import com.aldator.client.GHSaveMoneyRecordsActivity;
import com.aldator.network.service.TradeService;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.model.bean.event.RedirectType;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.CookieUtils;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.TextHelper2;
import com.aldator.utils.UrlUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class WebPagePresenter2 extends BasePresenterImpl<WebPageContract2.View> implements WebPageContract2.Presenter {

    @Inject
    public WebPagePresenter2() {
    }

    /**
     * 处理 js 协议
     * @param url
     * @param action
     * @param imgUrl
     * @return
     */
    @Override
    public boolean handleActionUrl(String url, String action, String imgUrl) {
        // Without an attached view the action is reported as unhandled. action must be non-null,
        // since it is dereferenced right below.
        if (view == null) {
            return false;
        }

        // The tests run in order and the first match wins, so an action matching several prefixes
        // takes the earliest branch. The fund risk action is reported as handled and does nothing
        // else.
        if (action.equals("action://fundRiskCompleted")) {//基金风险评估

        } else if (action.startsWith("wwk://title")) {//处理H5页面的标题
            // The title comes from the t query parameter; a missing or empty t leaves the current
            // title in place.
            Uri uri = Uri.parse(action);
            String t = uri.getQueryParameter("t");
            if(!TextUtils.isEmpty(t)) {
                view.setTitleText(t);
            }
        } else if (action.startsWith("action://save/pic")) {//保存图片
            savePicture(action, imgUrl);
        } else if (action.startsWith("action://goback")) {
            view.goBack();
        } else if (action.startsWith("aldator://invest?id") || action.contains("action://join") || action.contains("/auth/save")) {//保金豆相关
            if (action.contains("action://join")) {
                action = "aldator://invest?id=1000";
            }
            loginThenVerifyAccount(action);
        } else if ((action.startsWith("fund://52") || action.startsWith("aldator://fund/weeklychallenge"))) {//需要登陆的，进入的操作
            loginThenVerifyFundAccount();
        } else if (action.startsWith("aldator://bind_third")) {//三方绑定
            sendWechatAuth(action);
        } else if (action.startsWith("wwk://wxpay")) {//微信支付
            sendWechatPay(action);
        } else {
            // 处理talicai scheme
            if (!action.contains("webapp.example") && action.startsWith("http")) {
                return false;
            }
            return UrlUtil.openUrl(action, view.getContext());
        }

        // Every matched branch reports the action as handled, even when it stops early because
        // WeChat is not installed.
        return true;
    }

    /**
     * 绑定微信
     * @param url
     */
    private void sendWechatAuth(String url) {
        if (TLCApp.mWxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // The state is the prefix wechat_code_ followed by the whole action. bindThirdParty
            // strips that same prefix to get the action back and read its next parameter, so the
            // two places must use the same prefix.
            req.scope = "snsapi_userinfo";
            req.state = String.format("wechat_code_%s", url);
            TLCApp.mWxApi.sendReq(req);
        } else {
            view.showErrorMsg("没有安装微信客户端");
        }
    }


    /**
     * 微信支付
     * @param action
     */
    private void sendWechatPay(String action) {
        if (!TLCApp.mWxApi.isWXAppInstalled()) {
            view.showErrorMsg("没有安装微信客户端");
            return;
        }

        try {
            // The whole action is URL-decoded once before parsing, so encoded separators inside it
            // become real query delimiters. Each pay field is then read from the query parameter
            // of the same lowercase name. Any exception, including one from decoding, is printed
            // and no pay request is sent.
            action = URLDecoder.decode(action, "UTF-8");
            Uri uri = Uri.parse(action);
            PayReq req = new PayReq();
            req.appId = uri.getQueryParameter("appid");
            req.partnerId = uri.getQueryParameter("partnerid");
            req.prepayId = uri.getQueryParameter("prepayid");
            req.packageValue = uri.getQueryParameter("package");
            req.nonceStr = uri.getQueryParameter("noncestr");
            req.timeStamp = uri.getQueryParameter("timestamp");
            req.sign = uri.getQueryParameter("sign");

            AldatorApplication.mWxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 登陆验证账户
     * @param url
     */
    private void loginThenVerifyAccount(final String url) {
        // Verification runs only for a user who is already logged in; otherwise the login screen
        // opens and the action ends there.
        if (!AldatorApplication.isLogin()) {
            LoginRegistActivity.invoke(view.getContext(), true, 1);
        } else {
            verifyAccount(url);
        }
    }

    /**
     * 登陆验证基金账户
     */
    private void loginThenVerifyFundAccount() {
        // Same gate as loginThenVerifyAccount, in front of the fund account check.
        if (!AldatorApplication.isLogin()) {
            LoginRegistActivity.invoke(view.getContext(), true, 1);
        } else {
            verifyFundAccount();
        }
    }

    /**
     * 主动控制关闭页面结果
     * @param flag
     */
    @Override
    public void loadBackInfo(int flag) {
        if (view != null) {
            // Builds one script and runs it. It first sets the global APP_CLOSE_FLAG to flag, so
            // flag 2 gives APP_CLOSE_FLAG=2. It then tries the page's own onBack, then canBack,
            // which reports APP_BACK_NO_ACTION through the tlcJsInvoker bridge. If canBack throws,
            // the catch reports 0 through the same bridge. Each step is wrapped in try so a page
            // lacking onBack still reaches canBack.
            view.loadUrl("javascript:function modifyClosePageFlag()" + "{" +
                    String.format("%s=%d", "APP_CLOSE_FLAG", flag) + ";" +
                    "};" +
                    "modifyClosePageFlag();" +
                    "function canBack()" +
                    "{" +
                    "tlcJsInvoker.onBack(APP_BACK_NO_ACTION);" +
                    "};" +
                    "try{" +
                    "onBack();" +
                    "}" +
                    "catch(err){};" +
                    "try{" +
                    "canBack()" +
                    "}catch(err){" +
                    "tlcJsInvoker.onBack(0);" +
                    "};" );

        }
    }

    /**
     * 注入 token 脚本
     * @param url
     */
    @Override
    public void processInsuranceFeedback(String url) {
        // Passes the fixed patch script URL; injectTokenScript itself limits injection to hosts
        // accepted by isAldatorHost.
        injectTokenScript(url, "https://static.webapp.example/app/js/patch.js");
    }

    /**
     * 注入 token 脚本
     * @param url
     */
    private void injectTokenScript(String url, String jsUrl) {
        if (isAldatorHost(url)) {
            // The two %s placeholders are filled in order: the stored token goes into script.data
            // and jsUrl into script.src. Appending the element to the body makes the page fetch
            // and run that script.
            String javascript =  "javascript:function btnClick()" +
                    "{var script = document.createElement(\'script\');" +
                    "script.type=\'text/javascript\';" +
                    "script.id=\'test001\';" +
                    "script.data=\'%s\'; " +
                    "script.src=\'%s\';" +
                    "document.body.appendChild(script);" +
                    "};" +
                    "btnClick();";
            String token = TLCApp.getSharedPreferences("token");
            javascript = String.format(javascript, token, jsUrl);
            evaluateJs(javascript);
        }
    }

    /**
     * 注入 onshow 函数
     * @param url
     */
    @Override
    public void injectOnShowJs(String url) {
        // Runs only for a non-empty URL that is on an isAldatorHost host or contains the fund site
        // string. The && chain turns the call into a no-op on pages without window.lcgc or its
        // onShow.
        if (!TextUtils.isEmpty(url) && (isAldatorHost(url) || url.contains("fundsite.example"))) {
            String js = "javascript:function onResume()" +
                    "{" +
                    "var script = window " +
                    "&& " +
                    "window.lcgc " +
                    "&& " +
                    "window.lcgc.onShow();" +
                    "};" +
                    "onResume();";
            evaluateJs(js);
        }
    }

    /**
     * 保存图片到相册
     * @param action
     * @param imgUrl
     */
    @Override
    public void savePicture(String action, final String imgUrl) {
      ((View) view).postDelayed(new Runnable() {
            // Runs on the view's queue 200 ms after savePicture is called. savePicture casts the
            // view to an Android View, so the view object must be one.
            @Override
            public void run() {
                saveImageToAlbum(imgUrl);
            }
        }, 200);
    }

    /**
     * 保存图片到相册
     * @param imgUrl
     */
    private void saveImageToAlbum(String imgUrl) {
        // The image is loaded into a throwaway ImageView only to get its Bitmap from the listener.
        // Saving starts in onLoadingComplete, so a failed load shows no message at all.
        ImageLoader.getInstance().displayImage(imgUrl, new ImageView(view.getHoldActivity()),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Inside this listener the parameter named view is the throwaway
                        // ImageView, which is why the messages below reach the page through
                        // WebPagePresenter2.this.view.
                        OtherUtil.saveImageToAppAlbum(TLCApp.appContext, loadedImage,
                                new OtherUtil.SaveImageListener() {
                            @Override
                            public void saveSuccess() {
                                WebPagePresenter2.this.view.showErrorMsg("该图片已保存到手机相册");
                            }

                            @Override
                            public void saveFaile() {
                                WebPagePresenter2.this.view.showErrorMsg("保存失败");
                            }

                        });
                    }
                });
    }

    /**
     * 获取 session id
     *
     * @param url
     */
    @Override
    public void getSessionId(String url) {
        // Delegates with reload false, so after the session sync the view's onReload runs instead
        // of a fresh load of url.
        getSessionId(url, false);
    }

    /**
     * 处理登陆态，获取 session id
     *
     * @param url
     * @param reload
     */
    @Override
    public void getSessionId(final String url, final boolean reload) {
        // A session is fetched only for a logged-in user on an isAldatorHost page; otherwise the
        // method returns with no request and no reload.
        if (!isAldatorHost(url) || !TLCApp.isLogin()) {
            return;
        }

        addSubscribe(ApiManager.g().getSessionId()
                .compose(RxTransformers.<JSONObject>applySchedulersAndUnwrap())
                .subscribeWith(new ErrorHandlingSubscriber<JSONObject>(view) {
                    @Override
                    public void onNext(JSONObject o) {
                        saveSessionId(o);
                    }

                    /**
                     * 同步cookie中的 session
                     * @param object
                     */
                    public void saveSessionId(final JSONObject object) {
                        // The session_id field of the response is written into the cookie for url,
                        // together with the user_id stored in shared preferences.
                        String session = object.getString("session_id");
                        long userId = TLCApp.getSharedPreferencesLong("user_id");
                        CookieUtils.syncSessionCookie(url, session, userId);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Success and failure both end the same way: reload true loads url and
                        // false calls onReload, so the page is shown again even when no session
                        // was synced.
                        if (reload) {
                            view.loadPage(url);
                        } else {
                            view.onReload();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This override does not call super.onError; a failed session request only
                        // triggers the reload.
                        if (reload) {
                            view.loadPage(url);
                        } else {
                            view.onReload();
                        }
                    }
                }));
    }

    /**
     * 校验 保金豆
     * @param url
     */
    @Override
    public void verifyAccount(final String url) {
        // The activity id is the id query parameter of url; for a rewritten join action it is
        // 1000. isActivity1000 compares that id with TradeService.ACTIVITY_1000.
        String id = Uri.parse(url).getQueryParameter("id");
        final String activityId = id;
        final boolean isActivity1000 = TextUtils.equals(activityId, TradeService.ACTIVITY_1000);
        view.showLoading();
        addSubscribe(ApiManager.b().verifyAccount2()
                .compose(RxTransformers.<AccountBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<AccountBean>(view) {
                    @Override
                    public void onNext(AccountBean o) {
                        handleAccountBinding(o);
                    }

                    public void handleAccountBinding(AccountBean bean) {
                        // Copies person_ricn into idCard, person_name into userName and the
                        // activity id onto the bean, so the identity screen receives them inside
                        // account_info.
                        bean.setActivity_id(activityId);
                        bean.setIdCard(bean.getPerson_ricn());
                        bean.setUserName(bean.getPerson_name());
                        // Only an account that is both related and authenticated goes on to the
                        // phone check or the product. Any other account opens the identity screen
                        // with the bean.
                        if (bean.isRelated()) {
                            if (bean.isAuthenticated()) {
                                // 需要处理关联手机号
                                if (!TextUtils.isEmpty(bean.getGuihuaMobile())) {
                                    ARouter.getInstance().build("/path/phone")
                                            .withString("activity_id", activityId)
                                            .withString("phone_number", bean.getGuihuaMobile())
                                            .navigation();
                                    return;
                                }
                                long currentUserId = AldatorApplication.getSharedPreferencesLong("user_id");
                                if (!isActivity1000) {
                                    // Sets a flag per user and activity. For example, user 42 with
                                    // activity 7 sets tlc_tdr_product_rule_42_7 to true and opens
                                    // url. The 1000 activity instead sets the tlc_product_rule_
                                    // key and opens the records screen. The web page closes after
                                    // either path.
                                    AldatorApplication.setSharedPreferences(String.format("tlc_tdr_product_rule_%d_%s", currentUserId, activityId) , true);
                                    UrlUtil.openUrl(view.getContext(), url);
                                } else {
                                    AldatorApplication.setSharedPreferences(String.format("tlc_product_rule_%d_%s", currentUserId, activityId), true);
                                    GHSaveMoneyRecordsActivity.invoke(view.getHoldActivity());
                                }
                                view.finishPage();
                            } else {
                                ARouter.getInstance().build("/good/save/identity")
                                        .withSerializable("account_info", bean)
                                        .navigation();
                            }
                        } else {
                            ARouter.getInstance().build("/good/save/identity")
                                    .withSerializable("account_info", bean)
                                    .navigation();
                        }
                    }
                })
        );
    }

    /**
     * 基金风险评估
     */
    @Override
    public void verifyFundAccount() {
        view.showLoading();
        addSubscribe(ApiClient.getFundAccountsApi().verifyAccount()
                .compose(RxTransformers.<AccountBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<AccountBean>(view) {
                    @Override
                    public void onNext(AccountBean o) {
                        handleAccountBinding(o);
                    }

                    public void handleAccountBinding(AccountBean bean) {
                        // The checks run in order: authenticated, assessed, details completed. The
                        // first one that fails opens the fund account screen through the outer
                        // handleAccountBinding, which needs WebPagePresenter2.this because this
                        // inner method has the same name. Only an account passing all three
                        // reaches openWeeklyChallenge.
                        if (!bean.isIsAuthenticated()) {
                            WebPagePresenter2.this.handleAccountBinding(bean);
                        } else if (!bean.isIsAssessed()) {
                            WebPagePresenter2.this.handleAccountBinding(bean);
                        } else if (!bean.isIsDetailsCompleted()){
                            WebPagePresenter2.this.handleAccountBinding(bean);
                        } else {
                            openWeeklyChallenge();
                        }
                    }

                    @Override
                    public void handleApiException(ApiException apie) {
                        if (apie.getError_code() == 10010) {
                            ARouter.getInstance().build("/path/phone")
                                    .withBoolean("isFromFun", true)
                                    .navigation();
                        }
                    }
                })
        );
    }

    /**
     * 根据挑战状态进入对应页面
     */
    private void openWeeklyChallenge() {
        view.showLoading();
        addSubscribe(ApiManager.c().getFund52ChallengeAll()
                .compose(RxTransformers.<List<Fund52TradeBean>>applySchedulersAndUnwrapResponse())
                .map(new Function<List<Fund52TradeBean>, Integer>() {
                    @Override
                    public Integer apply(List<Fund52TradeBean> list) throws Exception {
                        // countChallengeStatus returns 0 for an empty list, 1 as soon as any item
                        // has status 1, and 2 otherwise. For example, statuses 3 then 1: the first
                        // item sets 2, the second sets 1 and breaks, so the result is 1.
                        return countChallengeStatus(list);
                    }

                    /**
                     * 统计挑战的状态
                     * @param list
                     * @return
                     */
                    public Integer countChallengeStatus(List<Fund52TradeBean> list) {
                        int count = 0;
                        for (Fund52TradeBean fund52TradeBean : list) {
                            if (fund52TradeBean.getStatus() == 1) {
                                count = 1;
                                break;
                            }
                            count = 2;
                        }
                        return count;
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<Integer>(view) {
                    @Override
                    public void onNext(Integer integer) {
                        handleChallengeStatus(integer);
                    }

                    public void handleChallengeStatus(Integer status) {
                        // Only 0, meaning no challenges, opens plan setting. A result of 1 or 2
                        // sets the per-user intro flag and opens the weekly challenge page. The
                        // web page finishes in every case.
                        if (status == 0) {
                            AppRouter.openFund52PlanSetting();
                        } else {
                            TLCApp.setSharedPreferences(String.format("tlc_fund_52_introduce_%d", TLCApp.getCurrentUserId()), true);
                            ARouter.getInstance().build("/fund/weeklychallenge").navigation();
                        }
                        view.finishPage();
                    }
                })
        );
    }

    /**
     * 处理账户绑定
     * @param bean
     */
    public void handleAccountBinding(AccountBean bean) {
        // Opens the fund account screen with the bean as account_info. verifyFundAccount calls it
        // for each failed check.
        ARouter.getInstance().build("/fund/open")
                .withSerializable("account_info", bean)
                .navigation();
    }

    /**
     * 统一域名并且转换为https
     *
     * @param url
     */
    @Override
    public String changeToHttps(String url) {
        // Null URLs and URLs not accepted by isAldatorHost are returned unchanged.
        if (url != null && isAldatorHost(url)) {
            url = TextHelper2.httpToHttps(url);
            if (url.contains("test.") || url.contains("pre.") || url.contains("www")) {
                Uri uri = Uri.parse(url);
                String srcSubstring = String.format("%s://%s", uri.getScheme(), uri.getHost());
                url = url.replace(srcSubstring, PrefKeys.ApiConfig.baseUrl);
            }
        }
        return url;
    }

    /**
     * 参数配置，是否需要加载页面前就刷新
     *
     * @param url
     * @return
     */
    @Override
    public boolean shouldRefresh(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        // Only the exact value 1 counts: refresh=1 gives true, while refresh=true or no refresh
        // parameter gives false.
        return "1".equals(uri.getQueryParameter("refresh"));
    }

    /**
     * 是否是本地域名
     *
     * @param url
     * @return
     */
    @Override
    public boolean isAldatorHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Input without :// is taken as a bare host, so a host name alone can be passed. A URL
        // with no parseable host yields null and returns false. Accepted are the base host, any
        // subdomain of it and one extra short-link host.
        String host = url.contains("://") ? Uri.parse(url).getHost() : url;
        return host != null && (host.equals("webapp.example") || host.endsWith(".webapp.example") || host.equals("t.cn"));
    }



    /**
     * evaluate js
     *
     * @param javascript
     */
    private void evaluateJs(String javascript) {
        // Both scripts and plain URLs go through loadUrl; with no view attached they are dropped.
        if (view != null) {
            view.loadUrl(javascript);
        }
    }



    /**
     * 解析是否需要登陆以后才能分享的数据
     * @param url
     * @return
     */
    @Override
    public boolean parseNeedLoginData(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        try {
            // Only share_need_login=1 requires login; a missing value or a parsing exception gives
            // false.
            return "1".equals(uri.getQueryParameter("share_need_login"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 上报埋点，系统事件+自定义事件
     *
     * @param event
     * @param title
     * @param screenName
     */
    @Override
    public void trackViewScreen(String event, String title, String screenName) {
        Analytics.track(event, "$title", title, "$screen_name", screenName);
    }

    @Override
    public void registerEvent() {
        // The inherited registration runs first, then three bus subscriptions are added, each
        // keyed by message class.
        super.registerEvent();

        addRxBusSubscribe(RedirectType.class, new Consumer<RedirectType>() {
            @Override
            public void accept(RedirectType o) throws Exception {
                openRedirect(o);
            }

            public void openRedirect(RedirectType redirectType) throws Exception {
                String mRedirectUrl = redirectType.mRedirectUrl;

                if (!TextUtils.isEmpty(mRedirectUrl)) {
                    Uri redirectUri = Uri.parse(mRedirectUrl);
                    // Only scheme, host and path are kept, so the query and fragment of the
                    // redirect are dropped. The view's history is cleared before the result is
                    // loaded.
                    String javascript = String.format("%s://%s%s",
                            redirectUri.getScheme(), redirectUri.getHost(),
                            redirectUri.getPath());
                    view.clearHistory();

                    evaluateJs(javascript);
                }
            }
        });

        // Every Integer posted on this bus is treated as a WeChat pay error code and forwarded to
        // window.lcgc.onWXPay. The && chain skips pages that lack that function.
        addRxBusSubscribe(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                sendWxPayResult(integer);
            }

            /**
             * 通知页面支付结果
             * @param errCode
             */
            public void sendWxPayResult(@NonNull Integer errCode) {
                String javascript = "javascript:window && window.lcgc && window.lcgc.onWXPay && window.lcgc.onWXPay(" + errCode + ")";
                evaluateJs(javascript);
            }
        });


        addRxBusSubscribe(SendAuth.Resp.class, new Consumer<SendAuth.Resp>() {
            @Override
            public void accept(SendAuth.Resp o) throws Exception {
                handleWxAuthResp(o);
            }

            /**
             * 处理微信授权的response
             */
            public void handleWxAuthResp(SendAuth.Resp response) throws Exception {
                // The state here is the one sendWechatAuth built, so it carries the originating
                // action after the wechat_code_ prefix.
                bindThirdParty(response.code, response.state);
            }
        });
    }

    /**
     * 处理三方绑定
     *
     * @param code
     * @param state
     */
    private void bindThirdParty(String code, String state) {
        // 绑定
        int bindType = -1;
        String next = null;
        // next is read only when the state contains http. For a state of wechat_code_ followed by
        // an action whose next parameter is an http URL, nextPath is that action and next is its
        // next value. If there is no next parameter, next stays null.
        if (!TextUtils.isEmpty(state) && state.contains("http")) {
            // state 形如 wechat_code_<url>，取其中的 next 参数
            String nextPath = state.substring(state.indexOf("wechat_code_") + "wechat_code_".length());
            next = Uri.parse(nextPath).getQueryParameter("next");
        }

        // bindType -1 is the argument to createPageParams; the WeChat auth code is added to the
        // resulting map.
        Map<String, Object> map = createPageParams(bindType);
        map.put("code", code);
        final String redirect = next;
        addSubscribe(ApiManager.b().bindThird(map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object data) {
                        // On success the redirect from next is opened if present; otherwise the
                        // page reloads when a view is attached.
                        if (!TextUtils.isEmpty(redirect)) {
                            UrlUtil.openUrl(view.getHoldActivity(), redirect);
                        } else if (view != null) {
                            view.onReload();
                        }
                    }
                })
        );
    }

}
