/*
 * Drives identity verification: loading the account's name and ID number from the server, checking
 * a name and ID number entered by the user, and logging out. getVerifyUser validates the input,
 * then calls one of two endpoints. The account verify endpoint decides whether to go to trade,
 * verify a phone or close the page; the fund-account ID check turns the account's flags into RxBus
 * page events. Each subscriber maps server error codes to specific dialogs. logout fires the
 * request, then clears the session kept in TLCApp.mPreferencesHelper and cookies and announces it
 * on EventBus.
 */
package com.aldator.talicaiclient.presenter.accounts;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanbelio.trace.Track;
import com.aldator.domain.EventType;
import com.aldator.domain.NoticeHolder;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.CookieUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class IdentityAuthenticationPresenter extends BasePresenterImpl<IdentityAuthenticationContract.View> implements IdentityAuthenticationContract.Presenter {

    @Inject
    public IdentityAuthenticationPresenter() {
    }

    @Override
    public void registerEvent() {
        //完成实名认证
        addRxBusSubscribe(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(@NonNull FinishActivityType finishActivityType) throws Exception {
                view.finishPage();
            }
        });
    }

    @Override
    public void getUserInfo() {
        view.showLoading();
        addSubscribe(remoteDataSource.getAccountsApiService().verifyAccount()
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean requestBody) {
                        onUserInfo(requestBody);
                    }

                    private void onUserInfo(UserBean data) {
                        view.setUserInfo(data.getPerson_name(),data.getPerson_ricn());
                    }
                }));
    }


    @Override
    public void getVerifyUser(String name, String idCard,boolean isVerifyPhone,String redirect) {
        // Nothing is sent when either field is empty, because verifyUserInfo has already shown the
        // message.
        if (verifyUserInfo(name,idCard)){
            if(!isVerifyPhone){
                requestVerifyUser(name,idCard,redirect);
            } else {
                verifyIdCard(name, idCard);
            }
        }
    }

    private void verifyIdCard(final String name,final String idCard){
        Map<String,Object> params = new ArrayMap<>();
        params.put("person_name",name);
        params.put("person_ricn",idCard);
        view.showLoading();
        addSubscribe(remoteDataSource.getFundAccountsApiService().verifyIDard(params)
                .compose(RxTransformers.applyWithDefaultInstance(AccountBean.class)).subscribeWith(new ErrorHandlingSubscriber<AccountBean>(view){

            @Override
            public void onNext(AccountBean bean) {
                onAccountVerified(bean);
            }

            private void onAccountVerified(AccountBean data) {
                // The checks run in order, and the first unset flag picks the event: not
                // authenticated posts ChangePageType(1), not assessed posts ChangePageType(2)
                // carrying the details flag, and missing details posts ChangePageType(3). For
                // example, an account that is authenticated but not assessed, with details
                // incomplete, posts ChangePageType(2, false).
                if (!data.isIsAuthenticated()){
                    RxBus.getInstance().post(new ChangePageType(1));
                } else if (!data.isIsAssessed()){
                    RxBus.getInstance().post(new ChangePageType(2,data.isIsDetailsCompleted()));
                } else if(!data.isIsDetailsCompleted()) {
                    RxBus.getInstance().post(new ChangePageType(3));
                } else {
                    RxBus.getInstance().post(new FinishActivityType());
                }
            }

            @Override
            public void handleApiException(ApiException e) {
                // Codes 30022 and 30023 share the logout dialog, and 30021 and 30024 each get
                // their own dialog. Any other code just shows the server message.
                if (e.getError_code() == 30022 || e.getError_code() == 30023) {
                    view.showLogoutDialog(e.getMessage());
                } else if (e.getError_code() == 30021){
                    view.showModifyUserInfoDialog(e.getMessage());
                } else if (e.getError_code() == 30024){
                    view.showContactManagerDialog(e.getMessage());
                } else {
                    view.showErrorMsg(e.getMessage());
                }
            }
        }));
    }

    private void requestVerifyUser(final String name,final String idCard,final String redirect){
        Map<String,Object> params = new ArrayMap<>();
        params.put("person_name",name);
        params.put("person_ricn",idCard);
        view.showLoading();
        addSubscribe(remoteDataSource.getAccountsApiService().getVerifyUser(params).compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view){

                    @Override
                    public void onNext(UserBean bean) {
                        onUserInfo(bean);
                    }

                    private void onUserInfo(UserBean data) {
                        view.closeLoading();
                        // Without a redirect, the page simply closes. With one, an account that
                        // has a non-empty mobile goes to trade with it. Otherwise phone
                        // verification opens with the name, the ID number and whatever mobile came
                        // back, which may be empty.
                        if(!TextUtils.isEmpty(redirect)){
                            if (data.isHasMobile() && !TextUtils.isEmpty(data.getMobile())){
                                view.gotoTrade(data.getMobile());
                            } else {
                                view.verifyPhoneNumber(name,idCard,data.getMobile());
                            }
                        } else {
                            view.finishPage();
                        }
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Codes 10021, 10022, 10025 and 10026 each open their own dialog; any
                        // other code falls back to the server message.
                        if (e.getError_code() == 10021){
                            view.showVerifyInfoErrorDialog(e.getMessage());
                        } else if (e.getError_code() == 10022){
                            view.showHasTradeDialog(e.getMessage());
                        } else if (e.getError_code() == 10025){
                            view.unboundMobileDialog(e.getMessage());
                        } else if(e.getError_code() == 10026){
                            view.showContactManagerOrModifyDialog(e.getMessage());
                        } else {
                            view.showErrorMsg(e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void logout() {
        // The empty handlers ignore the result and any API error. clearSession runs right after
        // subscribing, so the session is cleared and login opens without waiting for the server's
        // reply.
        addSubscribe(remoteDataSource.getAccountsApiService().logout().compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean bean) {
                        onUserInfo(bean);
                    }

                    private void onUserInfo(UserBean data) {

                    }

                    @Override
                    public void handleApiException(ApiException e) {
                    }
                }));
        clearSession();
    }

    @Override
    public boolean verifyUserInfo(String name, String idCard) {
        // Only emptiness is checked, name first, so at most one message is shown and the ID
        // number's format is not validated.
        if(TextUtils.isEmpty(name)){
            view.showErrorMsg("姓名不能为空");
            return false;
        }
        if(TextUtils.isEmpty(idCard)){
            view.showErrorMsg("身份证号不能为空");
            return false;
        }
        return true;
    }

    /**
     * Order: the logout is tracked while the user id is still stored, then local data is wiped,
     * then the logout is announced, then login opens.
     */
    private void clearSession() {
        trackLogout();
        clearUserData();
        notifyLogout();
        view.gotoLogin();
    }

    /**
     * 清除本地数据
     */
    private void clearUserData() {
        clearPreferences();
        CookieUtils.clearAllCookies();
    }

    private void notifyLogout() {
        postLogoutEvent();
        EventBus.getDefault().post(EventType.logout_success);
    }

    protected void postLogoutEvent() {
        EventBus.getDefault().post(new NoticeHolder.NoticeSummary(0, 0));
    }

    protected void trackLogout() {
        Track.onLogout(String.valueOf(TLCApp.mPreferencesHelper.getLong("user_id")));
    }

    /**
     * 清空本地存储数据
     */
    private void clearPreferences() {
        // Both logout flags are set true, and tokens and bind_phone become empty strings. Both
        // user id keys become 0, and the tag and gh token keys are set to null. tag_open_hand_code
        // is set true while the remaining flags are reset to false.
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
