/*
 * Opens the in-app bind-mobile screen through LinkRouter with one fixed link, whose encoded next
 * parameter carries the page to show after binding.
 */
package app.util;

import android.content.Context;

import com.aldator.talicaiclient.model.bean.AccountBean;

import app.util2.LinkRouter;

public class BindMobileNavigator {
    public static void openBindMobilePageIfNeeded(Context context, AccountBean data) {
        // Both branches make the same call, so a null account still opens the page.
        if (data != null) {
            openBindMobilePage(context);
        } else {
            openBindMobilePage(context);
        }
    }

    public static void openBindMobilePage(Context context) {
        LinkRouter.openLink(context, "aldator://bindmobile?next=http%3a%2f%2ftest.app.example%2fredirect%2ffund%3fredir%3dhttps%253a%252f%252ftest.fund.example%252fgateway%252fpuze%26to_page%3dOPEN_ACCOUNT");
    }
}
