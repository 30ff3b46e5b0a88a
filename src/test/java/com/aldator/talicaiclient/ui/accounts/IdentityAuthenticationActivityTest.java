package com.aldator.talicaiclient.ui.accounts;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.presenter.accounts.IdentityAuthenticationContract;
import com.aldator.talicaiclient.presenter.accounts.IdentityAuthenticationPresenter;
import com.aldator.talicaiclient.ui.accounts.activity.IdentityAuthenticationActivity;
import com.aldator.talicaiclient.ui.accounts.activity.SecurityGuideActivity;
import com.aldator.talicaiclient.ui.accounts.activity.UnbundlePhoneActivity;

import app.api.TradeApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IdentityAuthenticationActivityTest extends AppTest {

    /** As the TJ product page opens it for an account that is not verified yet. */
    @Test
    public void identityOnTheTjChannelClosesOnceVerified() {
        logIn();
        answer("POST", "/api/v1/trade/account/identity_verify", "{\"error_code\":0,\"data\":{\"hasMobile\":true,\"mobile\":\"13800000000\"}}");
        ARouter.getInstance().build("/auth/save").withString("activity_id", TradeApi.CHANNEL_1002_TJ).navigation();
        IdentityAuthenticationActivity auth = next(IdentityAuthenticationActivity.class);
        awaitRequest("GET", "/api/v1/trade/account/verify");
        type(auth, R.id.et_username, "张三");
        type(auth, R.id.et_idcard, "110101199001011234");
        auth.findViewById(R.id.btn_step).performClick();
        assertTrue(awaitRequest("POST", "/api/v1/trade/account/identity_verify").contains("110101199001011234"));
        idle(500);
        assertEquals("13800000000", AldatorApplication.getSharedPreferences("bind_phone"));
        assertTrue(auth.isFinishing());
    }

    @Test
    public void securitiesGuideListsTheTraders() {
        answer("GET", "/api/v1/security/traders", "{\"error_code\":0,\"data\":{\"guideLink\":\"https://www.app.example/guide\","
                + "\"traders\":[{\"name\":\"太平洋证券\",\"slogan\":\"佣金万2.5\"}]}}");
        ARouter.getInstance().build("/path/tpyzq_open").navigation();
        SecurityGuideActivity guide = next(SecurityGuideActivity.class);
        awaitText(guide, "太平洋证券");
        awaitText(guide, "佣金万2.5");
        tap(guide.recyclerView, "开户");
        assertEquals("https://www.app.example/guide", nextStarted().getStringExtra("baseUrl"));
    }

    /** As the phone verification step opens it for a number bound to another account. */
    @Test
    public void anUnbindTheServerRefusesShowsItsMessage() {
        logIn();
        answer("POST", "/api/v1/trade/accounts/mobile/unbind/apply", "{\"error_code\":1,\"message\":\"该手机号暂不能解绑\"}");
        ARouter.getInstance().build("/unbind/phone").withString("bund_phone_info", "138****0000已绑定其他账号")
                .withString("bund_phone_number", "13800000000").navigation();
        next(UnbundlePhoneActivity.class).findViewById(R.id.btn_unbundle).performClick();
        awaitRequest("POST", "/api/v1/trade/accounts/mobile/unbind/apply");
        idle(300);
        assertEquals("该手机号暂不能解绑", ShadowToast.getTextOfLatestToast());
    }

    /** Logging out from the verification step, as its logout dialog does. */
    @Test
    public void logoutIsTrackedForTheUserWhoLogsOut() {
        logIn();
        // The presenter reads the id through the helper that the first test's app created.
        TLCApp.mPreferencesHelper.setLong("user_id", 42L);
        ARouter.getInstance().build("/auth/save").navigation();
        IdentityAuthenticationActivity auth = next(IdentityAuthenticationActivity.class);
        IdentityAuthenticationPresenter presenter = new IdentityAuthenticationPresenter();
        PresenterMembersInjector.injectRetrofitHelper(presenter, TLCApp.getAppComponent().retrofitHelper());
        presenter.attachView((IdentityAuthenticationContract.View) auth.getSupportFragmentManager().getFragments().get(0));
        presenter.logout();
        String tracked = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Track")) {
            tracked += item.msg + "\n";
        }
        assertTrue(tracked, tracked.contains("logout user=42"));
    }
}
