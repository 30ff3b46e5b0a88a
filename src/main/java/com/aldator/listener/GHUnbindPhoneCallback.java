/*
 * Handles two account-change callbacks. changePhoneBind sends a mobile-unbind request while a
 * loading dialog is shown and reports the outcome as a toast. changePhoneLogin starts a server
 * logout, closes every activity except the main one, and opens the login screen. When the logout
 * request finishes, with success or error, the local session is wiped: stored login preferences,
 * cookies, caches, message counts and analytics identities. A logout_success event is then posted
 * on EventBus.
 */
package com.aldator.listener;

import android.content.Context;
import android.text.TextUtils;

import com.growingio.android.sdk.collection.GrowingIO;
import com.lanbelio.guihua.account.impl.GHAldaTorOpenAccountImpl;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.trace.Track;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageEvent;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import app.core.data.cache.CourseCache;
import aldator.db.cache.CacheHelper;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import com.aldator.client.LoginActivity;
import com.aldator.talicaiclient_.R;
import com.aldator.utils.CookieUtils;
import com.aldator.utils.PromptManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class GHUnbindPhoneCallback implements GHAldaTorOpenAccountImpl {
    @Override
    public boolean changePhoneBind(Context context, String name, String id_no, String phone, String smsVercode) {
        unboundMobile(context, smsVercode, name, id_no);
        // Returns true at once; the request's result arrives later through the callback.
        return true;
    }

    @Override
    public boolean changePhoneLogin(Context context, String name, String id_no, String phone, String smsVercode) {
        // logout is async, so the activity pop and login launch below run before its onFinish
        // clears local state.
        logout();
        GHHelper.getScreenHelper().popAllActiviryExceptMain(null);
        LoginActivity.invoke(context, true);
        return true;
    }

    private void unboundMobile(final Context context, String code, String name, String id_no) {
        PromptManager.showLoadingDialog(context, true);
        // onFinish hides the dialog opened above whether the request succeeded or failed.
        UserService.applyMobileUnbind(2, id_no, null, null, null, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int status, UserBean response) {
                // The application context is used rather than the caller's context.
                PromptManager.showAppToast(AldatorApplication.appContext, "该实名信息已经提交给攒钱小秘书，请等待小秘书的私信通知");
            }

            @Override
            public void onError(int status, ErrorInfo error) {
                showErrorInfo(error);
            }

            @Override
            public void onFinish() {
                PromptManager.hideLoadingDialog();
            }
        });
    }

    /**
     * 弹出错误信息
     */
    protected void showErrorInfo(ErrorInfo errorInfo) {
        // Shows the server message when one is present; otherwise it shows the generic API error
        // string resource.
        if (!TextUtils.isEmpty(errorInfo.getMessage())) {
            PromptManager.showAppToast(AldatorApplication.appContext, errorInfo.getMessage());
        } else {
            PromptManager.showNetworkToast(AldatorApplication.appContext, R.string.prompt_api_error);
        }
    }

    public void logout() {
        UserService.logout(new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int status, UserBean response) {
            }

            @Override
            public void onError(int status, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
                // Local cleanup sits in onFinish so it runs whatever the server answered;
                // preferences are reset first, then caches and events, then analytics identity.
                initLoginInfo();
                recoverState();
                growingIO();
            }
        });
    }

    private void initLoginInfo() {
        initSharedPreferences();
        CookieUtils.clearAllCookies();
        CacheHelper.getInstance().remove("hobbies_label");
    }

    private void recoverState() {
        CourseCache.getInstance(AldatorApplication.appContext).clear();
        clearMSGCount();
        logoutStatistics();
        // Subscribers to logout_success learn that the local session is gone.
        EventBus.getDefault().post(EventType.logout_success);
    }

    private void growingIO() {
        GrowingIO growingIO = GrowingIO.getInstance();
        // Clears the user id, name and mobile values set in GrowingIO for this user.
        growingIO.setCS1("user_id", null);
        growingIO.setCS3("name", null);
        growingIO.setCS4("mobile", null);
    }

    /**
     * 登出统计
     */
    protected void logoutStatistics() {
        MobclickAgent.onProfileSignOff();
        Track.onLogout(String.valueOf(AldatorApplication.getSharedPreferencesLong("user_id")));
    }

    /**
     * 清空消息数量
     */
    protected void clearMSGCount() {
        // Posting zero counts lets message badge subscribers reset their display.
        EventBus.getDefault().post(new MessageEvent.MsgCountEvent(0, 0));
    }

    /**
     * 初始化登录信息
     */
    private void initSharedPreferences() {
        // Each token and id value is overwritten in place, with empty strings, 0 or null.
        AldatorApplication.setSharedPreferences("louout_login", true);
        AldatorApplication.setSharedPreferences("isLogout", true);
        AldatorApplication.setSharedPreferences("token", "");
        AldatorApplication.setSharedPreferences("token_type", "");
        AldatorApplication.setSharedPreferences("refresh_token", "");
        AldatorApplication.setSharedPreferencesLong("user_id", 0L);
        AldatorApplication.setSharedPreferencesLong("userId", 0L);
        AldatorApplication.setSharedPreferences("bind_phone", "");
        AldatorApplication.setSharedPreferences("login_others", false);
        // The in-memory tag ids are cleared together with their stored value.
        AldatorApplication.selectedTagIds = null;
        AldatorApplication.setSharedPreferences("selected_tag_ids", null);
        AldatorApplication.setSharedPreferences("gh_access_token", null);
        AldatorApplication.setSharedPreferences("gh_refresh_token", null);
        // 登出后实名认证
        AldatorApplication.setSharedPreferences("realz_name_authentication", false);
        AldatorApplication.setSharedPreferences("islogin_home", false);
        // Marks the gesture lock as needing unlock; TLCActivityLifecycleCallbacks reads "unclock"
        // on resume.
        AldatorApplication.setSharedPreferences("unclock", true);
    }
}
