/*
 * Runs identity verification and the logout path for the account screens. getVerifyUser validates
 * the name and ID number. It then either checks the account through the account API, or, when
 * isFromTrade is true, verifies the ID through the fund accounts API. That second path posts
 * ChangePageType or FinishActivityType on RxBus to steer the next page. registerEvent makes any
 * FinishActivityType close this page. logout sends the server request and clears local session
 * state right away, then routes to login.
 */
package app.accounts.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.accounts.IdentityAuthenticationContract;

import de.greenrobot.event.EventBus;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.model.NoticeTabPage;
import app.util.RxTransformers;
import app.util2.CookieUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;
import app.events.RxBus;

/**
 * 身份认证
 *
 */
public class IdentityAuthPresenter extends RxPresenter<IdentityAuthenticationContract.View>
        implements IdentityAuthenticationContract.Presenter {

    @Override
    public void registerEvent() {
        // Any FinishActivityType closes this page, whichever presenter posts it, including
        // verifyIdCard here and saveUserInfo in PersonalInfoPresenter.
        subscribeEvent(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(FinishActivityType loginSuccess) {

                view.finishPage();

            }
        });
    }

    @Override
    public void getUserInfo() {
        view.showLoading();
        // Fills the view with the name and ID number the server returns for the account.
        addDisposable(apiClient.getAccountApi().verifyAccount()
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        view.setUserInfo(userBean.getPerson_name(),userBean.getPerson_ricn());
                    }
                }));
    }


    @Override
    public void getVerifyUser(String name, String idCard,boolean isFromTrade,String mobile) {
        // Nothing is sent unless both fields are non-empty. isFromTrade false goes to
        // verifyUserAccount with mobile as its third argument; true goes to verifyIdCard, which
        // ignores mobile.
        if (verifyUserInfo(name, idCard)) {
            if (!isFromTrade) {
                verifyUserAccount(name, idCard,mobile);
            } else {
                verifyIdCard(name, idCard);
            }
        }
    }
    @Override
    public boolean verifyUserInfo(String name, String idCard) {
        // Name is checked first, so when both fields are empty only the name message appears.
        if (TextUtils.isEmpty(name)) {
            view.showErrorMsg("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            view.showErrorMsg("身份证号不能为空");
            return false;
        }
        return true;
    }

    /**
     * 认证、评测、风险测评
     */
    public final void verifyIdCard(String name, String idCard) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("person_name", name);
        params.put("person_ricn", idCard);

        view.showLoading();
        addDisposable(apiClient.getFundAccountsApi().verifyIDard(params)
                .compose(RxTransformers.<AccountBean>unwrapWithDefault(AccountBean.class))
                .subscribeWith(new ErrorHandlingObserver<AccountBean>(view) {
                    @Override
                    public void onNext(AccountBean accountBean) {
                        // The first unmet step picks the page. Not authenticated posts
                        // ChangePageType(1); not assessed posts ChangePageType(2) with the details
                        // flag; incomplete details post ChangePageType(3). Only a fully done
                        // account posts FinishActivityType.
                        if (!accountBean.isIsAuthenticated()) {
                            //要进行认证操作
                            RxBus.getInstance().post(new ChangePageType(1));
                        } else {
                            //判断是否已经做过风险测评,没做过跳往风险测评页面
                            if (!accountBean.isIsAssessed()) {
                                //要进行风险测评
                                RxBus.getInstance().post(new ChangePageType(2, accountBean.isIsDetailsCompleted()));
                            } else if (!accountBean.isIsDetailsCompleted()) {
                                //完善信息
                                RxBus.getInstance().post(new ChangePageType(3));
                            } else {
                                // registerEvent listens for this event, so the page closes.
                                RxBus.getInstance().post(new FinishActivityType());
                            }
                        }
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // 30022 and 30023 open the logout dialog, 30021 the modify-info dialog and
                        // 30024 the contact-manager dialog; any other code shows the plain
                        // message.
                        if (e.getError_code() == 30022 || e.getError_code() == 30023) {
                            view.showLogoutDialog(e.getMessage());
                        } else if (e.getError_code() == 30021){
                            view.showModifyUserInfoDialog(e.getMessage());
                        } else if (e.getError_code() == 30024) {
                            view.showContactManagerDialog(e.getMessage());
                        }else {
                            view.showErrorMsg(e.getMessage());
                        }
                    }
                }));

    }

    /**
     * 校验用户信息
     */
    public final void verifyUserAccount(final String name, final String idCard,final String isFromTrade) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("person_name", name);
        params.put("person_ricn", idCard);

        view.showLoading();
        addDisposable(apiClient.getAccountApi()
                .getVerifyUser(params)
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        view.closeLoading();
                        // isFromTrade here is a String, and getVerifyUser passes its mobile
                        // argument in it. A non-empty mobile takes the trade branch; an empty one
                        // just closes the page.
                        if (!TextUtils.isEmpty(isFromTrade)) {
                            // Going to trade needs both isHasMobile and a non-empty mobile;
                            // otherwise the user is sent to verify the number, given whatever
                            // mobile the server returned.
                            if (userBean.isHasMobile()&&!TextUtils.isEmpty(userBean.getMobile())) {
                                //跳转交易
                                view.gotoTrade(userBean.getMobile());
                            }else {
                                //验证手机号
                                view.verifyPhoneNumber(name,idCard,userBean.getMobile());
                            }
                        } else {
                            view.finishPage();
                        }
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Codes 10021, 10022, 10025 and 10026 each open their own dialog; any
                        // other code falls back to showErrorMsg.
                        if (e.getError_code() == 10021) {
                            view.showVerifyInfoErrorDialog(e.getMessage());
                        } else if (e.getError_code() == 10022) {
                            view.showHasTradeDialog(e.getMessage());
                        } else if (e.getError_code() == 10025) {
                            view.unboundMobileDialog(e.getMessage());
                        } else if (e.getError_code() == 10026) {
                            view.showContactManagerOrModifyDialog(e.getMessage());
                        } else {
                            view.showErrorMsg(e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void logout() {
        // Both server callbacks are empty, and the local logout below runs right after
        // subscribing, so the user is logged out locally whatever the request returns.
        addDisposable(apiClient.getAccountApi().logout()
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {

                    }

                    @Override
                    public void handleApiException(ApiException e) {

                    }
                }));
        performLogout();
    }

    /**
     * Stored session data and WebView cookies are cleared first, so the logout events and the
     * login page both come after the tokens are emptied.
     */
    public final void performLogout() {
        clearSession();
        onLogoutSuccess();
        view.gotoLogin();
    }

    public final void onLogoutSuccess() {
        postUserEvent();
        onLogoutCleanup();
        EventBus.getDefault().post(EventType.logout_success);
    }

    /**
     * Empty hook left non-final, so a subclass can add cleanup between the tab event and
     * logout_success.
     */
    public void onLogoutCleanup() {
    }

    public void postUserEvent() {
        // Posts NoticeTabPage(0, 0) on EventBus before the cleanup hook runs.
        EventBus.getDefault().post(new NoticeTabPage(0, 0));
    }

    public final void clearSession() {
        initSharedPreferences();
        CookieUtils.clearWebViewCookies();
    }

    public final void initSharedPreferences() {
        // The tokens become empty strings, and HeaderInterceptor builds Authorization from these
        // same two keys. Both user id keys reset to 0, while the tag and gh token keys are set to
        // null rather than empty.
        TLCApp.mPreferencesHelper.setBoolean("louout_login", true);
        TLCApp.mPreferencesHelper.setBoolean("isLogout", true);
        TLCApp.mPreferencesHelper.setString("token", "");
        TLCApp.mPreferencesHelper.setString("token_type", "");
        TLCApp.mPreferencesHelper.setString("refresh_token", "");
        TLCApp.mPreferencesHelper.setLong("user_id", 0L);
        TLCApp.mPreferencesHelper.setLong("userId", 0L);
        TLCApp.mPreferencesHelper.setString("bind_phone", "");
        TLCApp.mPreferencesHelper.setBoolean("login_others", false);
        TLCApp.mPreferencesHelper.setString("selected_tag_ids", null);
        TLCApp.mPreferencesHelper.setString("gh_access_token", null);
        TLCApp.mPreferencesHelper.setString("gh_refresh_token", null);
        TLCApp.mPreferencesHelper.setBoolean("realz_name_authentication", false);
        TLCApp.mPreferencesHelper.setBoolean("islogin_home", false);
        TLCApp.mPreferencesHelper.setBoolean("tag_open_hand_code", true);


    }
}
