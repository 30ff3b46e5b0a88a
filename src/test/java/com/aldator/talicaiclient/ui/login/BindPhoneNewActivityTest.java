/*
 * Follows the fund-account opening route through the bind-phone page. Opening the route must
 * finish the fund screen at once and show the bind page, and a bound phone must end at the web
 * opening page with the bind page finishing. Without a stored phone the one-tap bind comes first,
 * then the user requests a code and binds with code and password; with a phone stored under
 * bind_phone the page goes straight on.
 */
package com.aldator.talicaiclient.ui.login;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.ui.accounts.activity.FundOpeningAccountActivity;
import com.aldator.talicaiclient.ui.login.activity.BindPhoneNewActivity;
import com.aldator.talicaiclient.ui.login.activity.QuickLoginActivity;
import com.aldator.talicaiclient.ui.main.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Fund account opening sends the user through the bind-phone page to the opening page (its next link). */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneNewActivityTest extends AppTest {

    @Test
    public void fundOpeningBindsThePhoneWithAPasswordThenOpensTheOpeningPage() {
        logIn();
        BindPhoneNewActivity bind = openFromFundOpening();
        // With no phone stored, the one-tap bind is offered first; the user comes back to the form.
        assertEquals(QuickLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        type(bind, R.id.edit_phone, "13800000000");
        bind.findViewById(R.id.tv_get_code).performClick();
        // The code request must name the typed phone.
        assertTrue(awaitRequest("POST", "/api/v1/accounts/settings/mobile/verify").contains("13800000000"));
        type(bind, R.id.edit_vercode, "123456");
        type(bind, R.id.et_password, "abc12345");
        bind.findViewById(R.id.tv_bind_new).performClick();
        String request = awaitRequest("POST", "/api/v1/accounts/settings/mobile/bind");
        // The bind request carries both the code and the password.
        assertTrue(request, request.contains("123456") && request.contains("abc12345"));
        assertOpeningPage(nextStarted());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void fundOpeningWithAStoredPhoneGoesStraightToTheOpeningPage() {
        logIn();
        // Stored before the route is opened so the bind page finds the phone when it starts.
        AldatorApplication.setSharedPreferences("bind_phone", "13800000000");
        BindPhoneNewActivity bind = openFromFundOpening();
        assertOpeningPage(nextStarted());
        assertTrue(bind.isFinishing());
    }

    private static void assertOpeningPage(Intent page) {
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        // The opening page is the web page whose baseUrl asks for the OPEN_ACCOUNT page.
        assertTrue(page.getStringExtra("baseUrl").contains("to_page=OPEN_ACCOUNT"));
    }

    /** As the wallet and fund screens open it. */
    private static BindPhoneNewActivity openFromFundOpening() {
        // An empty AccountBean is enough for the fund screen, which is expected to finish straight
        // away and hand over to the bind page.
        ARouter.getInstance().build("/fund/open").withSerializable("account_info", new AccountBean()).navigation();
        assertTrue(next(FundOpeningAccountActivity.class).isFinishing());
        return next(BindPhoneNewActivity.class);
    }
}
