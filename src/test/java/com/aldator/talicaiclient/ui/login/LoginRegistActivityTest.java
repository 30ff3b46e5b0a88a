/*
 * Exercises the login screen opened through RouteNavigator.openLogin, with backend replies stubbed
 * per test: password login, SMS login of known and new users, WeChat login, and the personal-data
 * form that new users reach. The helpers wrongPassword and smsLogin build the common paths. A
 * screen left by wrongPassword can be handed on to smsLogin, so a later login happens on that same
 * screen. Whether an SMS user counts as known depends only on the true or false put into the
 * quick-login reply.
 */
package com.aldator.talicaiclient.ui.login;

import android.Manifest;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.aldator.client.CreateAccountActivity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.ui.login.activity.SetPersonalDataActivity;
import com.aldator.talicaiclient.ui.main.activity.MainTabActivity;
import com.aldator.talicaiclient.ui.recommend.activity.QuickAttentionActivity;

import app.util2.RouteNavigator;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen opened as RouteNavigator.openLogin opens it: password, SMS and register. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegistActivityTest extends AppTest {

    @Test
    public void passwordLoginShowsAWrongPasswordsMessageThenLogsInAndCloses() {
        // The refused try shows the backend's message as the latest toast.
        LoginRegistActivity login = wrongPassword();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // New replies set after the refused try serve the second press on the same screen.
        answer("POST", "/oauth/token", "{\"access_token\":\"tok\",\"token_type\":\"Bearer\"}");
        answer("GET", "/oauth/me", "{\"error_code\":0,\"data\":{\"userId\":7,\"name\":\"Mia\"}}");
        login.findViewById(R.id.pwd_login).performClick();
        awaitRequest("GET", "/oauth/me");
        idle(500);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(login.isFinishing());
        // A user who logged in with a password is not sent to the new-user form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsLoginRequestsTheCodeThroughTheVerifyPage() throws Exception {
        // With "true" the user is known and has a password, so the screen closes and starts
        // nothing else.
        LoginRegistActivity login = smsLogin("true");
        assertTrue(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registerBySmsFillsPersonalDataThenFollowsRecommendedUsers() throws Exception {
        // With "false" the backend reports a new user without a password, which leads to the
        // personal-data form.
        smsLogin("false");
        SetPersonalDataActivity data = next(SetPersonalDataActivity.class);
        type(data, R.id.edit_nickname, "Mia");
        type(data, R.id.edit_passw, "abc12345");
        data.findViewById(R.id.tv_next).performClick();
        // The profile update must carry the typed password.
        assertTrue(awaitRequest("PUT", "/api/v1/accounts/settings/profile").contains("abc12345"));

        answer("GET", "/api/v1/recommend/finance_user", "{\"error_code\":0,\"data\":[{\"userId\":31,\"name\":\"理财达人\"}]}");
        // The recommended-users reply is set before this screen is taken, and its one user with id
        // 31 is followed by the enter button.
        QuickAttentionActivity follows = next(QuickAttentionActivity.class);
        awaitText(follows, "理财达人");
        follows.findViewById(R.id.tv_enter).performClick();
        assertTrue(awaitRequest("POST", "/api/v2/user/follows").contains("31"));
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewUserWhoFirstTriedAPasswordIsAskedForPersonalDataAfterTheSmsLogin() throws Exception {
        // The screen left by the refused password try is reused, so its agreement box has already
        // been clicked once.
        smsLogin(wrongPassword(), "false");
        next(SetPersonalDataActivity.class);
    }

    @Test
    public void aNewWechatUserWhoFirstTriedAPasswordIsAskedToCreateAnAccount() {
        LoginRegistActivity login = wrongPassword();
        answer("POST", "/api/v1/accounts/login/sns", ok("{\"userId\":7}"));
        answer("POST", "/oauth/token", "{\"access_token\":\"tok\",\"token_type\":\"Bearer\"}");
        answer("GET", "/oauth/me", "{\"error_code\":0,\"data\":{\"userId\":7}}");
        // The other-login panel is opened and given a moment before the WeChat icon can be
        // pressed.
        login.findViewById(R.id.ll_other_login).performClick();
        idle(100);
        login.findViewById(R.id.iv_wechat).performClick();
        // The WeChat SDK (a stand-in that cannot authorize here) reports the authorized account.
        login.onComplete(ShareSDK.getPlatform(Wechat.NAME), Platform.ACTION_USER_INFOR, null);
        awaitRequest("POST", "/api/v1/accounts/login/sns");
        awaitRequest("GET", "/oauth/me");
        idle(500);
        assertEquals(CreateAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordAfterAnAccountNoticeStillShowsItsMessage() {
        // The first try gets a different error code with its own message. The second, on the same
        // screen, gets code 1001, and its message must still be shown.
        answer("POST", "/oauth/token", "{\"error_code\":1002,\"message\":\"请使用验证码登录\"}");
        LoginRegistActivity login = openLogin();
        type(login, R.id.et_username, "13800000000");
        type(login, R.id.et_passwd, "secret123");
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.pwd_login).performClick();
        awaitRequest("POST", "/oauth/token");
        idle(500);

        answer("POST", "/oauth/token", "{\"error_code\":1001,\"message\":\"密码错误\"}");
        login.findViewById(R.id.pwd_login).performClick();
        idle(1000);
        // showedToast looks at every toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast("密码错误"));
    }

    @Test
    public void theCameraButtonOfThePersonalDataFormOpensTheCamera() throws Exception {
        smsLogin("false");
        SetPersonalDataActivity data = next(SetPersonalDataActivity.class);
        // Granted before the press so the flow does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        data.findViewById(R.id.iv_user_head).performClick();
        // The photo-source menu is the popup held in menuWindow; its take-photo entry must start
        // the image capture intent.
        viewWithText(data.menuWindow.getContentView(), "拍照").performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted().getAction());
    }

    /** A password try that the backend refuses. */
    private static LoginRegistActivity wrongPassword() {
        answer("POST", "/oauth/token", "{\"error_code\":1001,\"message\":\"密码错误\"}");
        LoginRegistActivity login = openLogin();
        type(login, R.id.et_username, "13800000000");
        type(login, R.id.et_passwd, "secret123");
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.pwd_login).performClick();
        awaitRequest("POST", "/oauth/token");
        idle(500);
        return login;
    }

    private static LoginRegistActivity smsLogin(String known) throws Exception {
        return smsLogin(openLogin(), known);
    }

    /** Phone, the verify page's result, the code, then login; the backend knows the user or not. */
    private static LoginRegistActivity smsLogin(LoginRegistActivity login, String known) throws Exception {
        // known is put unquoted into both is_login and has_set_password, so "true" or "false"
        // become JSON booleans.
        answer("POST", "/api/v1/accounts/quick/login", "{\"error_code\":0,\"data\":{\"is_login\":" + known
                + ",\"has_set_password\":" + known + ",\"oauth_token\":{\"access_token\":\"tok\"}}}");
        answer("GET", "/oauth/me", "{\"error_code\":0,\"data\":{\"userId\":7}}");
        type(login, R.id.edit_phone, "13800000000");
        login.findViewById(R.id.tv_get_code).performClick();

        // The page the code loads is in the app's assets and hands its result to the bridge.
        WebView page = (WebView) login.findViewById(R.id.verify_webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The asset URL prefix is stripped and the rest is read under src/main/assets, relative to
        // the directory the tests run in; for example x.html is read as src/main/assets/x.html.
        String html = new String(Files.readAllBytes(Paths.get("src/main/assets", url.replace("file:///android_asset/", ""))), "UTF-8");
        // The page must call the bridge method that the test calls next. The result given here
        // carries the token captcha-1, which the SMS request must pass on together with the phone.
        assertTrue(html.contains("testInterface.getVerifyResult"));
        ((LoginRegistActivity.VerifyJsBridge) shadowOf(page).getJavascriptInterface("testInterface"))
                .getVerifyResult("{\"data\":\"captcha-1\",\"callback\":\"verifyCallback\"}");
        String sms = awaitRequest("POST", "/api/v1/accounts/sms");
        assertTrue(sms.contains("13800000000") && sms.contains("captcha-1"));

        type(login, R.id.edit_vercode, "123456");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // The login counts as done once the user lookup after the token is seen; the wait lets the
        // screen act on it.
        awaitRequest("GET", "/oauth/me");
        idle(500);
        return login;
    }

    private static LoginRegistActivity openLogin() {
        RouteNavigator.openLogin();
        return next(LoginRegistActivity.class);
    }
}
